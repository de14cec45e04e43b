/*
 * Reusable delete that removes every cachemessage row whose bot_id matches the value bound to its
 * placeholder.
 */
package app.chat;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByBotIdStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    @NonNull
    public final String createQuery() {
        // Unlike DeleteCacheMessageStatement with a nonzero kind, this has no id>=0 condition, so
        // rows with negative ids are deleted too.
        return "delete from cachemessage where bot_id=?";
    }

    public DeleteByBotIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
