/*
 * Callable shared by two DAO operations, selected by kind. Kind 0 runs a caller-built
 * RoomSQLiteQuery and maps at most one CacheMessage row to a LocaleMessage. Any other kind inserts
 * a whole List of LocaleMessage through the DAO's insert adapter inside one transaction. arg holds
 * the query or the list to match, and a mismatch makes the cast throw.
 */
package app.chat;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import com.cyvirel.fantasy_base.dao.msg.LocaleMessage;

import java.util.List;
import java.util.concurrent.Callable;

public final class LocaleMessageSingleCallable implements Callable {
    public final int kind;
    public final MsgModelDaoImpl dao;
    /**
     * A RoomSQLiteQuery for kind 0, a List of LocaleMessage for every other kind.
     */
    public final Object arg;

    public LocaleMessageSingleCallable(MsgModelDaoImpl msgModelDaoImpl, Object obj, int i) {
        this.kind = i;
        this.dao = msgModelDaoImpl;
        this.arg = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) this.arg;
                Cursor query = DBUtil.query(this.dao.database, roomSQLiteQuery, false, null);
                try {
                    // All eleven columns must be present in the result, or getColumnIndexOrThrow
                    // throws before any row is read.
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
                    LocaleMessage localeMessage = null;
                    // Only the first row is mapped; extra rows are ignored, and an empty result
                    // returns null.
                    if (query.moveToFirst()) {
                        localeMessage = new LocaleMessage(query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7) != 0, query.getInt(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11));
                    }
                    return localeMessage;
                } finally {
                    // Closes the cursor and releases the caller's query on every path, so that
                    // query cannot be reused afterwards.
                    query.close();
                    roomSQLiteQuery.release();
                }
            default:
                MsgModelDaoImpl msgModelDaoImpl = this.dao;
                RoomDatabase roomDatabase = msgModelDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    // The whole list shares one transaction, so if any insert throws, none of the
                    // messages stay stored.
                    msgModelDaoImpl.insertAdapter.insert((List) this.arg);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
        }
    }
}
