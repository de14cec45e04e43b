/*
 * Reusable Room statement that deletes every search row with a given search_key, bound through its
 * single placeholder.
 */
package search.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchDeleteByKeyStatement extends SharedSQLiteStatement {
    public SearchDeleteByKeyStatement(RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        return "delete from search where search_key = ?";
    }
}
