/*
 * Callable that runs the DAO's clearQuestionStatement for one cache message. The id is bound to
 * the statement's single placeholder and the update runs inside a transaction. Afterwards the
 * shared statement goes back to its owner whether the update succeeds or not.
 */
package app.chat;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ExecuteFirstStatementCallable implements Callable<Unit> {
    public final MsgModelDaoImpl dao;
    public final int id;

    public ExecuteFirstStatementCallable(MsgModelDaoImpl msgModelDaoImpl, int i) {
        this.dao = msgModelDaoImpl;
        this.id = i;
    }

    @Override
    @NonNull
    public final Unit call() {
        MsgModelDaoImpl msgModelDaoImpl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = msgModelDaoImpl.clearQuestionStatement;
        RoomDatabase roomDatabase = msgModelDaoImpl.database;
        // The compiled statement is shared, so the outer finally must release it even if beginning
        // or running the transaction throws.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        acquire.bindLong(1, (long) this.id);
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Without this mark, endTransaction rolls the update back.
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
