/*
 * Sets up the SQLite store for search entries through Room: one table, `Search`, keyed by the text
 * column `search_key`, with an owner id and an update time, at schema version 1. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops, opens and checks that table. onOpen stores
 * the connection in mDatabase and starts change tracking, which only observes `Search`. searchDao
 * builds one SearchDao_Impl on first use and shares it afterwards.
 */
package com.cyvirel.fantasy_base.dao.search;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import search.dao.SearchDao;
import search.dao.SearchDao_Impl;

public final class SearchDatabase_Impl extends SearchDatabase {
   /**
    * Stays null until searchDao first runs. It is volatile so that the unlocked read in searchDao
    * sees a fully built instance.
    */
   public volatile SearchDao_Impl searchDaoImpl;

   @Override
   @NonNull
   public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
      // The 1 given to the delegate is the schema version. The first string after the delegate
      // must equal the hash that createAllTables stores, because RoomOpenHelper compares the two
      // whenever it opens an existing file.
      RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public final void createAllTables(@NonNull SupportSQLiteDatabase database) {
            // `search_key` is the primary key, so each distinct text appears in at most one row.
            // The column list must stay in step with onValidateSchema.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Search` (`search_key` TEXT NOT NULL, `owner_id` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`search_key`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE keeps exactly one row, with id 42, so reopening the file always
            // sees the current hash.
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6e4f285dca98812a54bf92ed9f163863')");
         }

         @Override
         public final void dropAllTables(@NonNull SupportSQLiteDatabase database) {
            // After the table is dropped, each registered callback is notified through
            // onDestructiveMigration.
            database.execSQL("DROP TABLE IF EXISTS `Search`");
            // mCallbacks may be null, so all three callback loops check it before iterating.
            if (SearchDatabase_Impl.this.mCallbacks != null) {
               Iterator iterator = SearchDatabase_Impl.this.mCallbacks.iterator();

               while(iterator.hasNext()) {
                  ((RoomDatabase.Callback)iterator.next()).onDestructiveMigration(database);
               }
            }

         }

         @Override
         public final void onCreate(@NonNull SupportSQLiteDatabase database) {
            if (SearchDatabase_Impl.this.mCallbacks != null) {
               Iterator iterator = SearchDatabase_Impl.this.mCallbacks.iterator();

               while(iterator.hasNext()) {
                  ((RoomDatabase.Callback)iterator.next()).onCreate(database);
               }
            }

         }

         @Override
         public final void onOpen(@NonNull SupportSQLiteDatabase database) {
            // Stores the connection before tracking is initialised on it. User onOpen callbacks
            // run last, once the tracker is ready.
            SearchDatabase_Impl.this.mDatabase = database;
            SearchDatabase_Impl.this.internalInitInvalidationTracker(database);
            if (SearchDatabase_Impl.this.mCallbacks != null) {
               Iterator iterator = SearchDatabase_Impl.this.mCallbacks.iterator();

               while(iterator.hasNext()) {
                  ((RoomDatabase.Callback)iterator.next()).onOpen(database);
               }
            }

         }

         @Override
         public final void onPreMigrate(@NonNull SupportSQLiteDatabase database) {
            // Removes any full-text sync triggers before migrations run.
            DBUtil.dropFtsSyncTriggers(database);
         }

         @Override
         public final void onPostMigrate(@NonNull SupportSQLiteDatabase database) {
         }

         @Override
         @NonNull
         public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase database) {
            // `search_key` has primary-key position 1. The other two columns use 0, and all three
            // are NOT NULL with no default.
            HashMap columns = new HashMap(3);
            columns.put("search_key", new TableInfo.Column("search_key", "TEXT", true, 1, null, 1));
            columns.put("owner_id", new TableInfo.Column("owner_id", "INTEGER", true, 0, null, 1));
            columns.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            TableInfo expected = new TableInfo("Search", columns, foreignKeys, indices);
            // Compares the file's real layout with the expected one. On mismatch, the returned
            // message shows both layouts, and a valid result carries no message.
            TableInfo found = TableInfo.read(database, "Search");
            if (!expected.equals(found)) {
               return new RoomOpenHelper.ValidationResult(false, "Search(com.cyvirel.fantasy_base.bean.SearchBean).\n Expected:\n" + expected + "\n Found:\n" + found);
            } else {
               return new RoomOpenHelper.ValidationResult(true, null);
            }
         }
      }, "6e4f285dca98812a54bf92ed9f163863", "37582530efe97e02a6691b5d8e04c183");
      // The configured name becomes the file name, and the helper built above handles its
      // lifecycle events.
      SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(helper);
      return configuration.sqliteOpenHelperFactory.create(builder.build());
   }

   @Override
   @NonNull
   public final InvalidationTracker createInvalidationTracker() {
      HashMap shadowTablesMap = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // No shadow tables or views are mapped, so observers react only to writes on `Search`.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "Search");
   }

   @Override
   public final void clearAllTables() {
      // Throws on the main thread, because the work below blocks on disk I/O.
      this.assertNotMainThread();
      SupportSQLiteDatabase writableDatabase = this.getOpenHelper().getWritableDatabase();

      try {
         // If the DELETE fails, the finally block ends the transaction without marking it
         // successful, so it rolls back.
         this.beginTransaction();
         writableDatabase.execSQL("DELETE FROM `Search`");
         this.setTransactionSuccessful();
      } finally {
         this.endTransaction();
         // The checkpoint moves WAL contents into the main file. VACUUM then compacts the file,
         // but only when no outer transaction is open, since SQLite cannot vacuum inside one.
         writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!writableDatabase.inTransaction()) {
            writableDatabase.execSQL("VACUUM");
         }

      }

   }

   @Override
   @NonNull
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap converters = new HashMap();
      // The empty list records that SearchDao uses no type converters.
      converters.put(SearchDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   @NonNull
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // No auto-migration specs are declared, so an empty set is returned.
      return new HashSet();
   }

   @Override
   @NonNull
   public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // No auto-migrations are declared, so an empty list is returned.
      return new ArrayList();
   }

   @Override
   public final SearchDao searchDao() {
      // Checks the field without locking first, then checks it again under the lock, so concurrent
      // first calls all receive the same SearchDao_Impl.
      if (this.searchDaoImpl != null) {
         return this.searchDaoImpl;
      } else {
         SearchDao_Impl dao;
         synchronized(this) {
            if (this.searchDaoImpl == null) {
               this.searchDaoImpl = new SearchDao_Impl(this);
            }

            dao = this.searchDaoImpl;
         }

         return dao;
      }
   }
}
