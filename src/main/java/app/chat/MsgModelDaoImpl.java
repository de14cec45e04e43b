/*
 * MessageDao for the CacheMessage table, as Room generates it: MsgDatabase_Impl builds it, and the
 * statement and callable classes beside it read its database, insertAdapter (the CacheMessage
 * kind of MsgEntityInserter) and its three shared statements. Every call runs through
 * CoroutinesRoom; writes inside a transaction.
 */
package app.chat;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import com.cyvirel.fantasy_base.dao.msg.LocaleMessage;
import com.cyvirel.fantasy_base.dao.msg.MsgDatabase_Impl;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each public method wraps one unit of work in a callable and hands it, with the caller's
 * continuation, to CoroutinesRoom.execute, so Kotlin callers see suspend functions. The five write
 * methods pass true and run as transaction work. The two reads pass false and a cancellation
 * signal, so a cancelled coroutine stops the query. A callable receives this DAO and reaches its
 * public fields from there.
 */
public final class MsgModelDaoImpl implements MessageDao {
    public final MsgDatabase_Impl database;
    public final MsgEntityInserter insertAdapter;
    public final SharedSQLiteStatement clearQuestionStatement;
    public final SharedSQLiteStatement clearReplyStatement;
    public final SharedSQLiteStatement deleteCacheMessageStatement;

    /**
     * All four helpers are built here against the same database, so every call on this DAO goes
     * through that one database.
     */
    public MsgModelDaoImpl(@NonNull MsgDatabase_Impl msgDatabase_Impl) {
        this.database = msgDatabase_Impl;
        this.insertAdapter = new MsgEntityInserter(msgDatabase_Impl, 1);
        this.clearQuestionStatement = new ClearQuestionStatement(msgDatabase_Impl);
        this.clearReplyStatement = new ClearReplyStatement(msgDatabase_Impl);
        this.deleteCacheMessageStatement = new DeleteByBotIdStatement(msgDatabase_Impl);
    }

    @Override
    public final Object insertMessages(List<LocaleMessage> list, Continuation<? super Unit> continuation) {
        // The whole list is handed to one callable, so all its rows are written in a single
        // execute call.
        return CoroutinesRoom.execute(this.database, true, new LocaleMessageSingleCallable(this, list, 1), continuation);
    }

    @Override
    public final Object insertLocaleMessage(LocaleMessage localeMessage, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new LocaleMessageCallable(this, localeMessage, 1), continuation);
    }

    @Override
    public final Object clearQuestion(int messageId, Continuation<? super Unit> continuation) {
        // messageId is passed to the callable, which runs clearQuestionStatement for that message.
        return CoroutinesRoom.execute(this.database, true, new ExecuteFirstStatementCallable(this, messageId), continuation);
    }

    @Override
    public final Object clearReply(int messageId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new ExecuteSecondStatementCallable(this, messageId), continuation);
    }

    @Override
    public final Object deleteByBotId(int botId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new ExecuteThirdStatementCallable(this, botId), continuation);
    }

    @Override
    public final Object getMessageById(int messageId, Continuation<? super LocaleMessage> continuation) {
        // The id is bound as a long because SQLite stores integers as 64-bit values.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from cachemessage where id=?", 1);
        acquire.bindLong(1, (long) messageId);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new LocaleMessageSingleCallable(this, acquire, 0), continuation);
    }

    @Override
    public final Object getMessagesBefore(int botId, int scenarioId, int messageId, int loadSize, Continuation<? super List<LocaleMessage>> continuation) {
        // Returns one bot's rows in one scenario with ids below messageId, skipping rows whose
        // question and reply are both empty, newest first. With messageId 50 and loadSize 20, rows
        // 49 downward come back, at most 20 of them. Passing the smallest id already loaded gives
        // the next older page.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from cachemessage where bot_id=? and scenario_id =? and id<? and (question != '' OR reply != '') order by id DESC limit ?", 4);
        acquire.bindLong(1, (long) botId);
        acquire.bindLong(2, (long) scenarioId);
        acquire.bindLong(3, (long) messageId);
        // SQLite treats a negative LIMIT as no limit, so a negative loadSize returns every
        // matching row.
        acquire.bindLong(4, (long) loadSize);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new LocaleMessageCallable(this, acquire, 0), continuation);
    }
}
