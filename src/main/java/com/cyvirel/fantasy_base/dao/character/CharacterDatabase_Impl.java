/*
 * Describes a Room database that stores character profiles in a single table, `Profile`, keyed by
 * the text column `cache_id`. `createOpenHelper` hands Room a delegate that creates, drops and
 * checks that table and passes open, create and destructive-migration events to the registered
 * callbacks. `clearAllTables` empties the table inside one transaction and then compacts the file.
 * `characterDao` builds one `CharacterDaoImpl` on first use and shares it across threads. The
 * invalidation tracker watches `Profile`, so queries that observe that table are told when rows
 * change.
 */
package com.cyvirel.fantasy_base.dao.character;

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

import app.character.cache.CharacterDao;
import app.character.cache.CharacterDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete Room database for the `Profile` table. Open, validation and DAO creation all go through
 * the methods below, which Room calls while building and opening the database.
 */
public final class CharacterDatabase_Impl extends CharacterDatabase {

    /**
     * Holds the cached DAO. It is `volatile` so that a thread reading it outside the lock in
     * `characterDao` sees a fully built object and not a partly set reference.
     */
    public volatile CharacterDaoImpl characterDao;

    /**
     * Deletes every row of `Profile` but keeps the table, and then compacts the database file.
     */
    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Room rejects this call on the main thread, because a delete followed by `VACUUM` can
        // block long enough to freeze the UI.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is opened through the database object and not the raw connection, so
            // Room's invalidation bookkeeping runs when it ends.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `Profile`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when the delete throws, so the transaction is never left open. If the
            // delete failed, `setTransactionSuccessful` was skipped and the delete rolls back.
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint so the deletions reach the main database
            // file before compaction. The returned cursor is closed straight away because only the
            // side effect is wanted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses `VACUUM` inside a transaction. When the caller already holds an outer
            // transaction, compaction is skipped and only the delete happens.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * Tells the tracker which tables to watch. The two empty maps mean there are no shadow tables
     * and no views, so `Profile` is the only name tracked.
     */
    @Override // androidx.room.RoomDatabase
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "Profile");
    }

    /**
     * Builds the open helper. The delegate defines schema version 1, and the two strings passed
     * after it are the identity hashes Room compares with the stored copy on open.
     */
    @Override // androidx.room.RoomDatabase
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Every column is `NOT NULL`, so an insert with any missing field fails. Lists
                // such as `tag_list` and `card_list` are stored as `TEXT`.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`cache_id` TEXT NOT NULL, `avatar` TEXT NOT NULL, `id` INTEGER NOT NULL, `intimacy_value` INTEGER NOT NULL, `can_get_image` INTEGER NOT NULL, `scenario` TEXT NOT NULL, `name` TEXT NOT NULL, `card_num` INTEGER NOT NULL, `personality` TEXT NOT NULL, `point` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `is_collect` INTEGER NOT NULL, `collect_num` INTEGER NOT NULL, `background_img` TEXT NOT NULL, `chat_mode` INTEGER NOT NULL, `chat_name` TEXT NOT NULL, `chat_gender` INTEGER NOT NULL, `chat_dec` TEXT NOT NULL, `user_name` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `tag_list` TEXT NOT NULL, `card_list` TEXT NOT NULL, PRIMARY KEY(`cache_id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash into row 42 of Room's master table. It must equal the
                // first hash passed to `RoomOpenHelper` below, or the next open treats the schema
                // as changed.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9423fcc0dabb1715f939ad5228b4909d')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs on a destructive migration. The table is dropped first, and only then are
                // the callbacks told, so they see the empty database.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Profile`");
                CharacterDatabase_Impl characterDatabase_Impl = CharacterDatabase_Impl.this;
                List list = characterDatabase_Impl.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs once when the file is first created, after `createAllTables`, and only
                // passes the event on to each registered callback.
                CharacterDatabase_Impl characterDatabase_Impl = CharacterDatabase_Impl.this;
                List list = characterDatabase_Impl.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                CharacterDatabase_Impl characterDatabase_Impl = CharacterDatabase_Impl.this;
                // The live connection is stored before the tracker is set up and before callbacks
                // run, so anything they do through this database uses the opened connection.
                characterDatabase_Impl.mDatabase = supportSQLiteDatabase;
                characterDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
                List list = CharacterDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // Nothing needs doing after a migration in this schema.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes full-text-search sync triggers before a migration runs. This table
                // declares none, so it matters only if such triggers exist in the file.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            @NonNull
            public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Rebuilds the expected shape of `Profile` for comparison: 22 columns, each marked
                // not-null. Only `cache_id` has primary-key position 1; the others have 0.
                HashMap hashMap = new HashMap(22);
                hashMap.put("cache_id", new TableInfo.Column("cache_id", "TEXT", true, 1, null, 1));
                hashMap.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                hashMap.put("intimacy_value", new TableInfo.Column("intimacy_value", "INTEGER", true, 0, null, 1));
                hashMap.put("can_get_image", new TableInfo.Column("can_get_image", "INTEGER", true, 0, null, 1));
                hashMap.put("scenario", new TableInfo.Column("scenario", "TEXT", true, 0, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("card_num", new TableInfo.Column("card_num", "INTEGER", true, 0, null, 1));
                hashMap.put("personality", new TableInfo.Column("personality", "TEXT", true, 0, null, 1));
                hashMap.put("point", new TableInfo.Column("point", "INTEGER", true, 0, null, 1));
                hashMap.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
                hashMap.put("is_collect", new TableInfo.Column("is_collect", "INTEGER", true, 0, null, 1));
                hashMap.put("collect_num", new TableInfo.Column("collect_num", "INTEGER", true, 0, null, 1));
                hashMap.put("background_img", new TableInfo.Column("background_img", "TEXT", true, 0, null, 1));
                hashMap.put("chat_mode", new TableInfo.Column("chat_mode", "INTEGER", true, 0, null, 1));
                hashMap.put("chat_name", new TableInfo.Column("chat_name", "TEXT", true, 0, null, 1));
                hashMap.put("chat_gender", new TableInfo.Column("chat_gender", "INTEGER", true, 0, null, 1));
                hashMap.put("chat_dec", new TableInfo.Column("chat_dec", "TEXT", true, 0, null, 1));
                hashMap.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, 1));
                hashMap.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                hashMap.put("tag_list", new TableInfo.Column("tag_list", "TEXT", true, 0, null, 1));
                hashMap.put("card_list", new TableInfo.Column("card_list", "TEXT", true, 0, null, 1));
                // Empty foreign-key and index sets, so the stored table must have neither for the
                // comparison to match.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("Profile", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "Profile");
                // On any mismatch in a column, type, nullability or key, validation fails with
                // both layouts in the message. For example, a stored `avatar` column that allows
                // null differs from the expected not-null one.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "Profile(com.cyvirel.fantasy_base.dao.character.CharacterProfile).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9423fcc0dabb1715f939ad5228b4909d", "7920a7c5366216b65e02de636dc297fb");
        // A null configuration name gives an in-memory database. The `RoomOpenHelper` is the
        // callback, so create, upgrade and open events reach the delegate above.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    /**
     * No auto-migrations are declared, so the list is always empty and schema changes rely on any
     * manual migrations or on destructive recreation.
     */
    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return new ArrayList();
    }

    /**
     * Empty because no auto-migration needs a spec class.
     */
    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Declares that `CharacterDao` needs no type converters. The DAO class maps to an empty list.
     */
    @Override // androidx.room.RoomDatabase
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(CharacterDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Returns the single shared DAO. The first call creates it under a lock, and later calls
     * return the cached instance without locking.
     */
    @Override // com.cyvirel.fantasy_base.dao.character.CharacterDatabase
    public final CharacterDao characterDao() {
        CharacterDaoImpl characterDaoImpl;
        // Fast path: once the DAO exists, the volatile read returns it without entering the lock.
        if (this.characterDao != null) {
            return this.characterDao;
        }
        synchronized (this) {
            // Checked again under the lock. If two threads both saw null, the second finds the
            // first thread's instance and does not build another.
            if (this.characterDao == null) {
                this.characterDao = new CharacterDaoImpl(this);
            }
            characterDaoImpl = this.characterDao;
        }
        return characterDaoImpl;
    }
}
