/*
 * Supplies Room with a reusable SQL statement that deletes the RoleBean row whose id is bound to
 * its single placeholder, which DeleteRoleCallable binds at index 1.
 */
package data.role;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteRoleStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    @NonNull
    public final String createQuery() {
        return "delete from RoleBean where id=?";
    }

    public DeleteRoleStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
