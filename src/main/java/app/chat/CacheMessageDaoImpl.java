/*
 * MsgDao for the MsgModel table. insert wraps a MsgInsertCallable and hands it to CoroutinesRoom,
 * while get reads one row by bot id on the calling thread. Both use the database and the kind-0
 * MsgEntityInserter built in the constructor.
 */
package app.chat;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;

import com.cyvirel.fantasy_base.dao.msg.MsgDatabase_Impl;
import com.cyvirel.fantasy_base.dao.msg.MsgModel;

public final class CacheMessageDaoImpl implements MsgDao {
    public final MsgDatabase_Impl database;
    public final MsgEntityInserter insertAdapter;

    public CacheMessageDaoImpl(@NonNull MsgDatabase_Impl msgDatabase_Impl) {
        this.database = msgDatabase_Impl;
        // Kind 0 selects the MsgModel insert SQL and binding.
        this.insertAdapter = new MsgEntityInserter(msgDatabase_Impl, 0);
    }

    @Override // app.chat.MsgDao
    public final Object insert(MsgModel msgModel, Continuation<? super kotlin.Unit> continuation) {
        // The true argument asks Room to run the callable inside a transaction, in addition to the
        // one the callable opens itself.
        return CoroutinesRoom.execute(this.database, true, new MsgInsertCallable(this, msgModel), continuation);
    }

    @Override // app.chat.MsgDao
    public final MsgModel get(String str) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM MsgModel WHERE bot_id = ?", 1);
        acquire.bindString(1, str);
        RoomDatabase roomDatabase = this.database;
        // Room rejects this blocking read if it is made inside a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        MsgModel msgModel = null;
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "bot_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "mode");
            // Only the first row is mapped; when no row matches the bot id, null is returned.
            if (query.moveToFirst()) {
                msgModel = new MsgModel(query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2));
            }
            return msgModel;
        } finally {
            // Closes the cursor and releases the pooled query on every path, including when a
            // column lookup throws.
            query.close();
            acquire.release();
        }
    }
}
