/*
 * Reusable Room statement that deletes every search row owned by a given owner_id, bound through
 * its single placeholder.
 */
package search.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchDeleteByOwnerStatement extends SharedSQLiteStatement {
    public SearchDeleteByOwnerStatement(RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        return "delete from search where owner_id = ?";
    }
}
