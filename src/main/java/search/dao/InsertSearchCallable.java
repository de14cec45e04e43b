/*
 * Inserts one SearchBean inside a database transaction through the DAO's insertion adapter,
 * returning Unit.INSTANCE on success.
 */
package search.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import com.cyvirel.fantasy_base.bean.SearchBean;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertSearchCallable implements Callable<Unit> {
    public final SearchDao_Impl dao;
    public final SearchBean search;

    public InsertSearchCallable(SearchDao_Impl dao, SearchBean search) {
        this.dao = dao;
        this.search = search;
    }

    @NonNull
    @Override
    public Unit call() throws Exception {
        final RoomDatabase __db = dao.database;
        __db.beginTransaction();
        try {
            dao.insertionAdapter.insert(search);
            // Marked successful only after the insert returns, so if the insert throws,
            // endTransaction in the finally block rolls the write back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            __db.endTransaction();
        }
    }
}
