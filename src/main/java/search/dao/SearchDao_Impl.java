/*
 * Room DAO for search history, built on one SearchDatabase_Impl that every adapter and statement
 * shares. observeByOwner returns a flow that reruns its query whenever the search table changes.
 * insert and deleteByOwner hand callables to CoroutinesRoom.execute, and those callables reach
 * back into this object's public database, insertionAdapter and deleteByOwnerStatement fields, so
 * the constructor must set them first.
 */
package search.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.cyvirel.fantasy_base.bean.SearchBean;
import com.cyvirel.fantasy_base.dao.search.SearchDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchDao_Impl implements SearchDao {
    public final SearchDatabase_Impl database;

    public final SearchInsertionAdapter insertionAdapter;

    public final SearchDeleteByOwnerStatement deleteByOwnerStatement;

    public SearchDao_Impl(@NonNull SearchDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new SearchInsertionAdapter(database);
        // Built but not kept: nothing here deletes by key.
        new SearchDeleteByKeyStatement(database);
        this.deleteByOwnerStatement = new SearchDeleteByOwnerStatement(database);
    }

    @Override
    public Flow<List<SearchBean>> observeByOwner(int owner) {
        // DESC puts the most recently updated searches first; rows with equal update_time keep no
        // guaranteed order.
        final String _sql = "select * from search where owner_id=? order by update_time DESC";
        // The 1 is the number of bind arguments and must match the single placeholder in the
        // query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, owner);
        // The false means the query runs outside a transaction; the search table name registers it
        // with the invalidation tracker, which calls call() again after each change.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"search"}, new Callable<List<SearchBean>>() {
            @Override
            public void finalize() {
                // The pooled query is reused by every rerun, so it goes back to the pool only when
                // this callable is finalized.
                _statement.release();
            }

            @NonNull
            @Override
            public List<SearchBean> call() throws Exception {
                final Cursor _cursor = DBUtil.query(SearchDao_Impl.this.database, _statement, false, null);
                try {
                    // Column indices are looked up once per run, and the run throws if the result
                    // has no such column.
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "search_key");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    // The list is sized from the row count, so an empty table yields an empty
                    // list, never null.
                    final List<SearchBean> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SearchBean _item;
                        final String _tmpKey;
                        _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        final int _tmpOwnerId;
                        _tmpOwnerId = _cursor.getInt(_cursorIndexOfOwner);
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        _item = new SearchBean(_tmpKey, _tmpOwnerId, _tmpUpdateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor closes even if reading a row throws, so failed reruns leave no
                    // cursor open.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object insert(SearchBean search, Continuation<? super Unit> continuation2) {
        // The true runs the callable in a transaction-capable context; the callable also opens its
        // own transaction.
        return CoroutinesRoom.execute(database, true, new InsertSearchCallable(this, search), continuation2);
    }

    @Override
    public Object deleteByOwner(int owner, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new DeleteByOwnerCallable(this, owner), continuation);
    }
}
