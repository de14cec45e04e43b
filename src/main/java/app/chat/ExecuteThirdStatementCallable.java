/*
 * Callable that runs the DAO's deleteCacheMessageStatement with the given id bound to its first
 * placeholder. The delete runs inside a transaction that commits only if it returns normally. The
 * shared statement is released afterwards on every path.
 */
package app.chat;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ExecuteThirdStatementCallable implements Callable<Unit> {
    public final MsgModelDaoImpl dao;
    public final int id;

    public ExecuteThirdStatementCallable(MsgModelDaoImpl msgModelDaoImpl, int i) {
        this.dao = msgModelDaoImpl;
        this.id = i;
    }

    @Override
    @NonNull
    public final Unit call() {
        MsgModelDaoImpl msgModelDaoImpl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = msgModelDaoImpl.deleteCacheMessageStatement;
        RoomDatabase roomDatabase = msgModelDaoImpl.database;
        // One compiled statement is reused across calls, so it is acquired here and must always be
        // released below.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        acquire.bindLong(1, (long) this.id);
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Commits the delete; an exception before this point leaves the table unchanged
                // once endTransaction runs.
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(acquire);
        }
    }
}
