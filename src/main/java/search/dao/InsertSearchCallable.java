/*
 * Inserts one SearchBean inside a database transaction through the DAO's insertion adapter,
 * returning q_2.a on success.
 */
package search.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import com.cyvirel.fantasy_base.bean.SearchBean;

import java.util.concurrent.Callable;

import p7.q_2;

public final class InsertSearchCallable implements Callable<q_2> {
    public final SearchDao_Impl dao;
    public final SearchBean search;

    public InsertSearchCallable(SearchDao_Impl dao, SearchBean search) {
        this.dao = dao;
        this.search = search;
    }

    @NonNull
    @Override
    public q_2 call() throws Exception {
        final RoomDatabase __db = dao.database;
        __db.beginTransaction();
        try {
            dao.insertionAdapter.insert(search);
            // Marked successful only after the insert returns, so if the insert throws,
            // endTransaction in the finally block rolls the write back.
            __db.setTransactionSuccessful();
            return q_2.a;
        } finally {
            __db.endTransaction();
        }
    }
}
