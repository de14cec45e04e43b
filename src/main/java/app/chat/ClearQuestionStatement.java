/*
 * Reusable update that empties the question text of one cachemessage row; the caller binds the row
 * id to the single placeholder.
 */
package app.chat;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearQuestionStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    @NonNull
    public final String createQuery() {
        // Writes an empty string, not NULL, so the column still holds a value.
        return "update cachemessage set question='' where id=?";
    }

    public ClearQuestionStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
