/*
 * Reusable update that empties the reply text of one cachemessage row; the caller binds the row id
 * to the only placeholder.
 */
package app.chat;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearReplyStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    @NonNull
    public final String createQuery() {
        // Stores an empty string rather than NULL, and leaves the question column untouched.
        return "update cachemessage set reply='' where id=?";
    }

    public ClearReplyStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
