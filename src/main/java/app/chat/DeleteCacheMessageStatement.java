/*
 * Shared delete statement for the cachemessage table whose SQL depends on kind: 0 removes one row
 * by id, and any other value removes a bot's rows whose id is zero or more.
 */
package app.chat;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCacheMessageStatement extends SharedSQLiteStatement {
    public final int kind;

    public DeleteCacheMessageStatement(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "delete from cachemessage where id=?";
            default:
                // For example, with bot_id 7 rows with ids 0 and above are deleted, and rows with
                // negative ids are kept.
                return "delete from cachemessage where bot_id=? and id>=0";
        }
    }
}
