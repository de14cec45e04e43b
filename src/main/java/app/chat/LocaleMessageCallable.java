/*
 * Callable shared by two DAO operations, selected by kind. Kind 0 runs a RoomSQLiteQuery built by
 * the caller and maps every CacheMessage row into a list of LocaleMessage. Any other kind inserts
 * one LocaleMessage through the DAO's insert adapter inside a transaction. arg carries the query
 * or the message to match, and a mismatch makes the cast throw.
 */
package app.chat;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import com.cyvirel.fantasy_base.dao.msg.LocaleMessage;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LocaleMessageCallable implements Callable {
    public final int kind;
    public final MsgModelDaoImpl dao;
    /**
     * A RoomSQLiteQuery for kind 0, a LocaleMessage for every other kind.
     */
    public final Object arg;

    public LocaleMessageCallable(MsgModelDaoImpl msgModelDaoImpl, Object obj, int i) {
        this.kind = i;
        this.dao = msgModelDaoImpl;
        this.arg = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) this.arg;
                // The cursor is read directly with no cancellation signal, and the caller's query
                // is owned and released here.
                Cursor query = DBUtil.query(this.dao.database, roomSQLiteQuery, false, null);
                try {
                    // Columns are looked up by name once before the loop, so the query may select
                    // them in any order but must include all eleven, or the lookup throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "card_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "bot_id");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "question");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "reply");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "unlock");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "point");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "intimacy_value");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "surplus");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "scenario_id");
                    // getCount only presizes the list; an empty result gives an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // unlock is stored as an integer, so any nonzero value becomes true: 1
                        // gives true and 0 gives false.
                        arrayList.add(new LocaleMessage(query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7) != 0, query.getInt(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11)));
                    }
                    return arrayList;
                } finally {
                    // The query is released here, so the caller must not reuse that
                    // RoomSQLiteQuery after call returns.
                    query.close();
                    roomSQLiteQuery.release();
                }
            default:
                MsgModelDaoImpl msgModelDaoImpl = this.dao;
                RoomDatabase roomDatabase = msgModelDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    msgModelDaoImpl.insertAdapter.insert((LocaleMessage) this.arg);
                    roomDatabase.setTransactionSuccessful();
                    // Reached only after the insert succeeds; a throw skips the commit mark and
                    // endTransaction rolls back.
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
        }
    }
}
