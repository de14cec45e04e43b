/*
 * Reads at most one RoleBean through an already bound query and maps it from a cursor row for
 * RoleDao_Impl.findById. call runs the query and resolves every column index by name. It builds
 * the bean from the first row, or returns null when there is none, and then closes the cursor and
 * releases the query. Because the query is released after a single run, each instance can be
 * called only once, and findById acquires a fresh query for every lookup.
 */
package data.role;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.cyvirel.fantasy_base.bean.RoleBean;
import com.cyvirel.fantasy_base.bean.ScenarioItem;
import com.cyvirel.fantasy_base.dao.role.RoleDatabase_Impl;

import java.util.List;
import java.util.concurrent.Callable;

public final class QueryRoleCallable implements Callable<RoleBean> {
    public final RoleDao_Impl dao;
    /**
     * The callable owns this prepared query, and call releases it in its finally block.
     */
    public final RoomSQLiteQuery statement;

    public QueryRoleCallable(RoleDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    @Nullable
    public final RoleBean call() throws Exception {
        RoleDao_Impl roleDao_Impl = this.dao;
        RoleDatabase_Impl roleDatabase_Impl = roleDao_Impl.database;
        RoomSQLiteQuery acquire = this.statement;
        // The false argument asks for the cursor as SQLite returns it, without first copying it
        // into memory.
        Cursor query = DBUtil.query(roleDatabase_Impl, acquire, false, null);
        RoleBean roleBean;
        try {
            // Indices are looked up by column name, so the mapping does not depend on the column
            // order of select *; a missing column throws IllegalArgumentException before any row
            // is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "avatar");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "gender");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "nsfw");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "public");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "category");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "introduction");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "search_tag");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "description");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "scenario");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "first_message");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "chat_example");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "card_list");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "create_id");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "bot_id");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "scenario_list");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "statusReply");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            // Only the first row is mapped, so any extra rows are ignored and an empty cursor
            // yields null.
            if (query.moveToFirst()) {
                int i = query.getInt(columnIndexOrThrow);
                String string = query.getString(columnIndexOrThrow2);
                String string2 = query.getString(columnIndexOrThrow3);
                int i2 = query.getInt(columnIndexOrThrow4);
                // Boolean columns are stored as integers, and any nonzero value reads as true: for
                // example, 2 gives true and 0 gives false.
                boolean z = query.getInt(columnIndexOrThrow5) != 0;
                boolean z2 = query.getInt(columnIndexOrThrow6) != 0;
                int i3 = query.getInt(columnIndexOrThrow7);
                String string3 = query.getString(columnIndexOrThrow8);
                // The search_tag and card_list text columns are turned into lists by static
                // RoleConverters methods, while scenario_list uses the DAO's ScenarioListConverter
                // instance.
                List stringList = RoleConverters.toStringList(query.getString(columnIndexOrThrow9));
                String string4 = query.getString(columnIndexOrThrow10);
                String string5 = query.getString(columnIndexOrThrow11);
                String string6 = query.getString(columnIndexOrThrow12);
                String string7 = query.getString(columnIndexOrThrow13);
                List cardList = RoleConverters.toCardList(query.getString(columnIndexOrThrow14));
                int i4 = query.getInt(columnIndexOrThrow15);
                int i5 = query.getInt(columnIndexOrThrow16);
                int i6 = query.getInt(columnIndexOrThrow17);
                String string8 = query.getString(columnIndexOrThrow18);
                List<ScenarioItem> scenarioList = roleDao_Impl.scenarioConverter.toScenarioList(string8);
                String string9 = query.getString(columnIndexOrThrow19);
                long j = query.getLong(columnIndexOrThrow20);
                // Arguments follow the RoleBean constructor's positional order; swapping two
                // values of the same type, such as two ints or two Strings, still compiles but
                // fills the wrong fields.
                roleBean = new RoleBean(i, string, string2, i2, z, z2, i3, string3, stringList, string4, string5,
                        string6, string7, cardList, i4, i5, i6, scenarioList, string9, j);
            } else {
                roleBean = null;
            }
        } finally {
            query.close();
            // Releasing returns the query to Room's shared pool, so it must not be touched after
            // this point.
            acquire.release();
        }
        return roleBean;
    }
}
