/*
 * Room insertion adapter that turns a SearchBean into one row of the Search table, replacing any
 * row that clashes on a key constraint.
 */
package search.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvirel.fantasy_base.bean.SearchBean;

public final class SearchInsertionAdapter extends EntityInsertionAdapter<SearchBean> {
    public SearchInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `Search` (`search_key`,`owner_id`,`update_time`) VALUES (?,?,?)";
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull SearchBean value) {
        // Placeholders are 1-based and follow the column order in createQuery, so the key, owner
        // and time bindings must stay in step with it.
        stmt.bindString(1, value.getKey());
        stmt.bindLong(2, value.getOwnerId());
        stmt.bindLong(3, value.getUpdateTime());
    }
}
