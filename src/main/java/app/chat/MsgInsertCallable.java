/*
 * Callable that inserts one MsgModel through the DAO's kind-0 adapter inside a database
 * transaction; CacheMessageDaoImpl.insert hands it to CoroutinesRoom to run.
 */
package app.chat;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import kotlin.Unit;

import com.cyvirel.fantasy_base.dao.msg.MsgModel;

import java.util.concurrent.Callable;

public final class MsgInsertCallable implements Callable<Unit> {
    public final CacheMessageDaoImpl dao;
    public final MsgModel model;

    public MsgInsertCallable(CacheMessageDaoImpl cacheMessageDaoImpl, MsgModel msgModel) {
        this.dao = cacheMessageDaoImpl;
        this.model = msgModel;
    }

    @Override
    @NonNull
    public final Unit call() {
        CacheMessageDaoImpl cacheMessageDaoImpl = this.dao;
        RoomDatabase roomDatabase = cacheMessageDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            cacheMessageDaoImpl.insertAdapter.insert(this.model);
            // Reached only if insert returned normally; if insert throws, endTransaction rolls the
            // row back.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
