/*
 * Supplies Room with a reusable SQL statement that changes a RoleBean row's id. The first
 * placeholder takes the new id and the second takes the id of the row to change.
 */
package data.role;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateRoleIdStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    @NonNull
    public final String createQuery() {
        return "UPDATE RoleBean SET id = ? WHERE id = ?";
    }

    public UpdateRoleIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
