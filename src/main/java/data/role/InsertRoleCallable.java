/*
 * Inserts one RoleBean inside its own transaction and returns the row id that the insertion
 * adapter reports; RoleDao_Impl.insert hands this callable to Room's coroutine executor.
 */
package data.role;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import com.cyvirel.fantasy_base.bean.RoleBean;

import java.util.concurrent.Callable;

public final class InsertRoleCallable implements Callable<Long> {
    public final RoleDao_Impl dao;
    public final RoleBean bean;

    public InsertRoleCallable(RoleDao_Impl dao, RoleBean bean) {
        this.dao = dao;
        this.bean = bean;
    }

    @Override
    @NonNull
    public final Long call() throws Exception {
        RoleDao_Impl roleDao_Impl = this.dao;
        RoomDatabase roomDatabase = roleDao_Impl.database;
        roomDatabase.beginTransaction();
        Long insertedId;
        try {
            insertedId = roleDao_Impl.insertionAdapter.insertAndReturnId(this.bean);
            // The transaction is marked successful only after the insert returns, so an exception
            // leaves endTransaction to roll it back.
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
        return insertedId;
    }
}
