/*
 * Deletes all search rows for one owner inside a transaction, using the DAO's shared delete
 * statement and returning Unit.INSTANCE.
 */
package search.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteByOwnerCallable implements Callable<Unit> {
    public final SearchDao_Impl dao;
    public final int ownerId;

    public DeleteByOwnerCallable(SearchDao_Impl dao, int ownerId) {
        this.dao = dao;
        this.ownerId = ownerId;
    }

    @NonNull
    @Override
    public Unit call() throws Exception {
        final SupportSQLiteStatement __stmt = dao.deleteByOwnerStatement.acquire();
        final RoomDatabase __db = dao.database;
        // The owner is bound before the transaction opens, so a binding failure still reaches the
        // outer finally and releases the statement.
        __stmt.bindLong(1, ownerId);
        try {
            __db.beginTransaction();
            try {
                __stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        } finally {
            // The release sits in the outer finally, after endTransaction, so the shared statement
            // goes back to its pool on success and failure alike.
            dao.deleteByOwnerStatement.release(__stmt);
        }
    }
}
