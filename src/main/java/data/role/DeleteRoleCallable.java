/*
 * Deletes the RoleBean row with the given id, using the DAO's shared delete statement inside a
 * transaction. It returns Unit.INSTANCE so it can serve as the Callable behind the suspending
 * deleteById.
 */
package data.role;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteRoleCallable implements Callable<Unit> {
    public final RoleDao_Impl dao;
    public final int id;

    public DeleteRoleCallable(RoleDao_Impl dao, int id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    @NonNull
    public final Unit call() throws Exception {
        RoleDao_Impl roleDao_Impl = this.dao;
        DeleteRoleStatement deleteRoleStatement = roleDao_Impl.deleteStatement;
        RoomDatabase roomDatabase = roleDao_Impl.database;
        SupportSQLiteStatement acquire = deleteRoleStatement.acquire();
        // The id is bound before the transaction opens; SQLite placeholders are numbered from 1.
        acquire.bindLong(1, this.id);
        Unit result;
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // The outer finally hands the statement back to DeleteRoleStatement even when the
            // delete or the transaction throws, so later deletes can acquire it again.
            deleteRoleStatement.release(acquire);
        }
        return result;
    }
}
