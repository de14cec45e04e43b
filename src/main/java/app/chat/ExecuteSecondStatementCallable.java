/*
 * Callable that runs the DAO's clearReplyStatement for one cache message. The id is bound to the
 * statement's only placeholder and the update runs inside a transaction, which commits only if the
 * update returns normally. The shared statement is returned in every case.
 */
package app.chat;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ExecuteSecondStatementCallable implements Callable<Unit> {
    public final MsgModelDaoImpl dao;
    public final int id;

    public ExecuteSecondStatementCallable(MsgModelDaoImpl msgModelDaoImpl, int i) {
        this.dao = msgModelDaoImpl;
        this.id = i;
    }

    @Override
    @NonNull
    public final Unit call() {
        MsgModelDaoImpl msgModelDaoImpl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = msgModelDaoImpl.clearReplyStatement;
        RoomDatabase roomDatabase = msgModelDaoImpl.database;
        // Bound before the transaction opens; the release in the outer finally still covers a
        // failure from here on.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        acquire.bindLong(1, (long) this.id);
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Skipping this mark would make endTransaction discard the change.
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
