/*
 * Implements RoleDao on top of the Room database, offering one blocking read, suspending reads and
 * writes, and an observable flow. getAll runs its query synchronously on the caller's thread.
 * findById, insert and deleteById wrap their work in callables that CoroutinesRoom.execute runs,
 * resuming the given continuation with the result. observeById builds a flow that reruns its query
 * whenever the RoleBean table changes. Every read maps the same twenty columns by name into the
 * RoleBean constructor, and the insertion adapter, delete statement and converters are created
 * once here and shared by all callables.
 */
package data.role;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.cyvirel.fantasy_base.bean.RoleBean;
import com.cyvirel.fantasy_base.bean.ScenarioItem;
import com.cyvirel.fantasy_base.dao.role.RoleDatabase_Impl;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RoleDao_Impl implements RoleDao {
    /**
     * All queries and transactions run against this database, and the callables reach it through
     * this field.
     */
    public final RoleDatabase_Impl database;
    /**
     * Created once and reused by every DeleteRoleCallable, which acquires and releases it around
     * each delete.
     */
    public final DeleteRoleStatement deleteStatement;
    /**
     * InsertRoleCallable uses this adapter to write a RoleBean and get back its row id.
     */
    public final RoleInsertionAdapter insertionAdapter;
    /**
     * Turns the scenario_list column text into ScenarioItem objects; the other list columns use
     * static RoleConverters methods instead.
     */
    public final ScenarioListConverter scenarioConverter = new ScenarioListConverter();
    public final RoleConverters stringListConverter = RoleConverters.INSTANCE;

    public RoleDao_Impl(@NonNull RoleDatabase_Impl roleDatabase_Impl) {
        this.database = roleDatabase_Impl;
        this.insertionAdapter = new RoleInsertionAdapter(this, roleDatabase_Impl);
        new UpdateRoleIdStatement(roleDatabase_Impl);
        this.deleteStatement = new DeleteRoleStatement(roleDatabase_Impl);
    }

    @Override
    public final ArrayList getAll() {
        // Takes a pooled query with zero arguments; because of the descending create_time order,
        // results come newest first.
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("select * from RoleBean order by create_time DESC", 0);
        androidx.room.RoomDatabase roomDatabase = this.database;
        // This Room check throws IllegalStateException when the call comes from a coroutine
        // context inherited from a suspending transaction but is not on that transaction's thread.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            // Column indices are resolved by name once, before the loop, so each row costs only
            // positional reads.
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
            // The list is sized by getCount so it need not grow, and an empty table returns an
            // empty list rather than null.
            ArrayList arrayList = new ArrayList(query.getCount());
            // The cursor starts before the first row, so moveToNext visits every row exactly once:
            // for example, three rows give three beans in create_time order.
            while (query.moveToNext()) {
                int i = query.getInt(columnIndexOrThrow);
                String string = query.getString(columnIndexOrThrow2);
                String string2 = query.getString(columnIndexOrThrow3);
                int i2 = query.getInt(columnIndexOrThrow4);
                boolean z = query.getInt(columnIndexOrThrow5) != 0;
                boolean z2 = query.getInt(columnIndexOrThrow6) != 0;
                int i3 = query.getInt(columnIndexOrThrow7);
                String string3 = query.getString(columnIndexOrThrow8);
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
                List<ScenarioItem> scenarioList = this.scenarioConverter.toScenarioList(string8);
                // The last two values are read inline in constructor order, statusReply first and
                // then create_time.
                arrayList.add(new RoleBean(i, string, string2, i2, z, z2, i3, string3, stringList, string4, string5, string6, string7, cardList, i4, i5, i6, scenarioList, query.getString(columnIndexOrThrow19), query.getLong(columnIndexOrThrow20)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query returned to the pool whether mapping succeeds or
            // a column lookup throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public final Object findById(int i, Continuation loadDraftCardsCoroutine) {
        // A fresh query is acquired on every call because QueryRoleCallable releases it after one
        // run.
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("select * from RoleBean where id=?", 1);
        // Binds the id to placeholder 1; the int widens to long with no loss.
        acquire.bindLong(1, i);
        // The false flag runs the read outside a transaction, and the cancellation signal lets
        // Room cancel the SQLite query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new QueryRoleCallable(this, acquire), loadDraftCardsCoroutine);
    }

    @Override
    public final Object insert(RoleBean roleBean, Continuation continuation) {
        // With the true flag, CoroutinesRoom runs the callable on Room's transaction executor; the
        // callable opens the actual transaction itself and resumes the continuation with the new
        // row id.
        return CoroutinesRoom.execute(this.database, true, new InsertRoleCallable(this, roleBean), continuation);
    }

    @Override
    public final kotlinx.coroutines.flow.Flow<RoleBean> observeById(int i) {
        // Unlike findById, this query is final and reused for every emission, so call must not
        // release it.
        final androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("select * from RoleBean where id=?", 1);
        acquire.bindLong(1, i);
        // Room invokes call again each time the listed RoleBean table is invalidated, so any
        // insert, update or delete on that table makes the flow emit again, including null if the
        // row is gone.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"RoleBean"}, new Callable<RoleBean>() {
            // The query is shared by every emission of the flow, so it is released only when the callable is collected.
            @Override
            public final void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            @Nullable
            public final RoleBean call() throws Exception {
                RoleBean roleBean;
                // Runs on every emission with the same bound id.
                Cursor query = DBUtil.query(RoleDao_Impl.this.database, acquire, false, null);
                try {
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
                    // Uses the same single-row mapping as QueryRoleCallable, and a missing row
                    // emits null.
                    if (query.moveToFirst()) {
                        int i2 = query.getInt(columnIndexOrThrow);
                        String string = query.getString(columnIndexOrThrow2);
                        String string2 = query.getString(columnIndexOrThrow3);
                        int i3 = query.getInt(columnIndexOrThrow4);
                        boolean z = query.getInt(columnIndexOrThrow5) != 0;
                        boolean z2 = query.getInt(columnIndexOrThrow6) != 0;
                        int i4 = query.getInt(columnIndexOrThrow7);
                        String string3 = query.getString(columnIndexOrThrow8);
                        List stringList = RoleConverters.toStringList(query.getString(columnIndexOrThrow9));
                        String string4 = query.getString(columnIndexOrThrow10);
                        String string5 = query.getString(columnIndexOrThrow11);
                        String string6 = query.getString(columnIndexOrThrow12);
                        String string7 = query.getString(columnIndexOrThrow13);
                        List cardList = RoleConverters.toCardList(query.getString(columnIndexOrThrow14));
                        int i5 = query.getInt(columnIndexOrThrow15);
                        int i6 = query.getInt(columnIndexOrThrow16);
                        int i7 = query.getInt(columnIndexOrThrow17);
                        String string8 = query.getString(columnIndexOrThrow18);
                        List<ScenarioItem> scenarioList = RoleDao_Impl.this.scenarioConverter.toScenarioList(string8);
                        roleBean = new RoleBean(i2, string, string2, i3, z, z2, i4, string3, stringList, string4, string5, string6, string7, cardList, i5, i6, i7, scenarioList, query.getString(columnIndexOrThrow19), query.getLong(columnIndexOrThrow20));
                    } else {
                        roleBean = null;
                    }
                    return roleBean;
                } finally {
                    // Only the cursor is closed here; the query stays live for the next emission.
                    query.close();
                }
            }
        });
    }

    @Override
    public final Object deleteById(int i, Continuation continuation) {
        // Runs DeleteRoleCallable on the transaction executor; the callable binds the id and opens
        // the transaction itself, then resumes the continuation with Unit.
        return CoroutinesRoom.execute(this.database, true, new DeleteRoleCallable(this, i), continuation);
    }
}
