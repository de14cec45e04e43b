/*
 * Describes a Room database for chat data, holding cached messages in `CacheMessage` (keyed by
 * integer `id`) and a per-bot mode in `MsgModel` (keyed by text `bot_id`). `createOpenHelper`
 * supplies a version 11 delegate that creates, drops and checks both tables and passes lifecycle
 * events on to the registered callbacks. `clearAllTables` empties both tables in one transaction
 * before compacting the file. The two DAO getters each build their implementation once, under the
 * database's lock, and cache it in a volatile field. The invalidation tracker watches both tables.
 */
package com.cyvirel.fantasy_base.dao.msg;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.CacheMessageDaoImpl;
import app.chat.MessageDao;
import app.chat.MsgDao;
import app.chat.MsgModelDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete Room database for the two chat tables. Room calls the methods below when building,
 * opening and clearing it, and callers get the DAOs through the getters at the end.
 */
public final class MsgDatabase_Impl extends MsgDatabase {

    /**
     * Cached instance returned by `getModelDao`. It is volatile so the unlocked read there sees a
     * fully built object.
     */
    public volatile MsgModelDaoImpl modelDao;

    /**
     * Cached instance returned by `getCacheMessageDao`. It follows the same volatile and lazy rule
     * as `modelDao`.
     */
    public volatile CacheMessageDaoImpl cacheMessageDao;

    /**
     * Empties both tables but keeps their schemas, then compacts the file.
     */
    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Fails on the main thread, because deleting and vacuuming can take long enough to stall
        // the UI.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction, so if the second throws, the first is rolled
            // back and neither table is left half cleared.
            writableDatabase.execSQL("DELETE FROM `CacheMessage`");
            writableDatabase.execSQL("DELETE FROM `MsgModel`");
            super.setTransactionSuccessful();
        } finally {
            // Always closes the transaction, even after a failed delete, so the connection is not
            // left holding an open one.
            super.endTransaction();
            // A full WAL checkpoint moves the deletions into the main file so the later `VACUUM`
            // can reclaim their space. The cursor is closed at once because only the side effect
            // matters.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // `VACUUM` cannot run inside a transaction. If an outer transaction is still open, the
            // file is not compacted and only the rows are removed.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * No shadow tables or views are mapped, so exactly the two named tables are tracked for change
     * notification.
     */
    @Override // androidx.room.RoomDatabase
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "CacheMessage", "MsgModel");
    }

    /**
     * Builds the open helper. Schema version 11 is set on the delegate, and the first trailing
     * string must match the hash the delegate writes into the master table.
     */
    @Override // androidx.room.RoomDatabase
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(11) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // `bot_id` is an INTEGER here but TEXT in `MsgModel`, so values moving between the
                // two tables change type.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CacheMessage` (`id` INTEGER NOT NULL, `card_id` INTEGER NOT NULL, `bot_id` INTEGER NOT NULL, `question` TEXT NOT NULL, `reply` TEXT NOT NULL, `type` INTEGER NOT NULL, `unlock` INTEGER NOT NULL, `point` INTEGER NOT NULL, `intimacy_value` INTEGER NOT NULL, `surplus` INTEGER NOT NULL, `scenario_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Each bot id has at most one row, because `bot_id` is the primary key.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `MsgModel` (`bot_id` TEXT NOT NULL, `mode` INTEGER NOT NULL, PRIMARY KEY(`bot_id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in row 42. It is the same string passed to
                // `RoomOpenHelper` below, and the two must stay equal or the next open sees a
                // schema change.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '13ea6889d4533642a9c7dc33c68a6e28')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Both tables are dropped before callbacks hear of the destructive migration, so
                // the callbacks see a database with neither table.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `CacheMessage`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `MsgModel`");
                MsgDatabase_Impl msgDatabase_Impl = MsgDatabase_Impl.this;
                List list = msgDatabase_Impl.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Called on first creation, after `createAllTables`. It only forwards the event to
                // each callback.
                MsgDatabase_Impl msgDatabase_Impl = MsgDatabase_Impl.this;
                List list = msgDatabase_Impl.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                MsgDatabase_Impl msgDatabase_Impl = MsgDatabase_Impl.this;
                // The connection is saved before the tracker is started and before callbacks run,
                // so everything triggered here works through the opened database.
                msgDatabase_Impl.mDatabase = supportSQLiteDatabase;
                msgDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
                List list = MsgDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // No work is needed after a migration.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes full-text-search sync triggers before migrating. Neither table declares
                // such triggers, so this only affects triggers already present in the file.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            @NonNull
            public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected layout of `CacheMessage`: 11 not-null columns, with `id` alone at
                // primary-key position 1.
                HashMap hashMap = new HashMap(11);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("card_id", new TableInfo.Column("card_id", "INTEGER", true, 0, null, 1));
                hashMap.put("bot_id", new TableInfo.Column("bot_id", "INTEGER", true, 0, null, 1));
                hashMap.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, 1));
                hashMap.put("reply", new TableInfo.Column("reply", "TEXT", true, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap.put("unlock", new TableInfo.Column("unlock", "INTEGER", true, 0, null, 1));
                hashMap.put("point", new TableInfo.Column("point", "INTEGER", true, 0, null, 1));
                hashMap.put("intimacy_value", new TableInfo.Column("intimacy_value", "INTEGER", true, 0, null, 1));
                hashMap.put("surplus", new TableInfo.Column("surplus", "INTEGER", true, 0, null, 1));
                hashMap.put("scenario_id", new TableInfo.Column("scenario_id", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("CacheMessage", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "CacheMessage");
                // Returns at the first mismatch, so when `CacheMessage` differs, `MsgModel` is
                // never compared and the message names only the first bad table.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "CacheMessage(com.cyvirel.fantasy_base.dao.msg.LocaleMessage).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                // Expected layout of `MsgModel`: two not-null columns, with text `bot_id` as the
                // sole primary key.
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("bot_id", new TableInfo.Column("bot_id", "TEXT", true, 1, null, 1));
                hashMap2.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("MsgModel", hashMap2, hashSet3, hashSet4);
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "MsgModel");
                // Empty key and index sets mean the stored table must have no foreign keys or
                // indices either, or this check fails.
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "MsgModel(com.cyvirel.fantasy_base.dao.msg.MsgModel).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // Both tables matched, so the schema is accepted with no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "13ea6889d4533642a9c7dc33c68a6e28", "a901bdd8194327956300efed59094e7a");
        // A null name gives an in-memory database. Routing the callback through `RoomOpenHelper`
        // sends create, upgrade and open events to the delegate above.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    /**
     * No auto-migrations are declared, so the list is empty.
     */
    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return new ArrayList();
    }

    /**
     * No auto-migration spec classes are required.
     */
    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Both DAO interfaces are registered with empty lists, so neither needs a type converter.
     */
    @Override // androidx.room.RoomDatabase
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(MessageDao.class, Collections.emptyList());
        hashMap.put(MsgDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Returns a `MsgDao` backed by `CacheMessageDaoImpl`. The first call builds it under a lock,
     * and later calls skip the lock.
     */
    @Override // com.cyvirel.fantasy_base.dao.msg.MsgDatabase
    public final MsgDao getCacheMessageDao() {
        CacheMessageDaoImpl cacheMessageDaoImpl;
        if (this.cacheMessageDao != null) {
            return this.cacheMessageDao;
        }
        synchronized (this) {
            // Re-checked inside the lock, so two threads that both saw null still end up sharing
            // one instance.
            if (this.cacheMessageDao == null) {
                this.cacheMessageDao = new CacheMessageDaoImpl(this);
            }
            cacheMessageDaoImpl = this.cacheMessageDao;
        }
        return cacheMessageDaoImpl;
    }

    /**
     * Returns a `MessageDao` backed by `MsgModelDaoImpl`, built once under the same lock as the
     * other getter.
     */
    @Override // com.cyvirel.fantasy_base.dao.msg.MsgDatabase
    public final MessageDao getModelDao() {
        MsgModelDaoImpl msgModelDaoImpl;
        if (this.modelDao != null) {
            return this.modelDao;
        }
        synchronized (this) {
            // Double check under the lock. The first thread to get here creates the DAO, and any
            // thread waiting on the lock reuses it.
            if (this.modelDao == null) {
                this.modelDao = new MsgModelDaoImpl(this);
            }
            msgModelDaoImpl = this.modelDao;
        }
        return msgModelDaoImpl;
    }
}
