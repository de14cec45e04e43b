/*
 * Sets up the SQLite store for role records through Room: one table, `RoleBean`, with twenty
 * non-null columns keyed by `id`, at schema version 5. createOpenHelper builds a RoomOpenHelper
 * delegate that creates, drops, opens and validates that table, then passes it to the configured
 * open-helper factory. onOpen stores the live connection in the shared mDatabase field and starts
 * the invalidation tracker, which createInvalidationTracker limits to `RoleBean`. roleDao builds
 * one RoleDao_Impl on first use and returns that same instance on every later call.
 */
package com.cyvirel.fantasy_base.dao.role;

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

import data.role.RoleDao;
import data.role.RoleDao_Impl;

public final class RoleDatabase_Impl extends RoleDatabase {
   /**
    * Stays null until roleDao first runs. It is volatile so that a thread reading it outside the
    * lock in roleDao sees a fully built reference.
    */
   public volatile RoleDao_Impl roleDaoImpl;

   @Override
   @NonNull
   public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
      // The 5 given to the delegate is the schema version. The two strings after the delegate are
      // the identity hash and the legacy hash, which RoomOpenHelper compares with the value stored
      // in room_master_table when it opens an existing file. The first string must therefore equal
      // the literal that createAllTables writes.
      RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
         @Override
         public final void createAllTables(@NonNull SupportSQLiteDatabase database) {
            // Column names, SQL types and NOT NULL flags here must match the TableInfo built in
            // onValidateSchema. Otherwise a database created by this statement would fail
            // validation the next time it opens.
            database.execSQL("CREATE TABLE IF NOT EXISTS `RoleBean` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `gender` INTEGER NOT NULL, `nsfw` INTEGER NOT NULL, `public` INTEGER NOT NULL, `category` INTEGER NOT NULL, `introduction` TEXT NOT NULL, `search_tag` TEXT NOT NULL, `description` TEXT NOT NULL, `scenario` TEXT NOT NULL, `first_message` TEXT NOT NULL, `chat_example` TEXT NOT NULL, `card_list` TEXT NOT NULL, `create_id` INTEGER NOT NULL, `bot_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `scenario_list` TEXT NOT NULL, `statusReply` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE keeps exactly one row, with id 42, and overwrites any earlier
            // value. This lets later opens detect that the file's schema differs from this code.
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af1e34d17ee552d26763dff9ba21d4d7')");
         }

         @Override
         public final void dropAllTables(@NonNull SupportSQLiteDatabase database) {
            // The table is dropped before any callback runs. Each registered callback then
            // receives onDestructiveMigration with the now-empty database.
            database.execSQL("DROP TABLE IF EXISTS `RoleBean`");
            // mCallbacks may be null, so this loop and the matching loops in onCreate and onOpen
            // check it before iterating.
            if (RoleDatabase_Impl.this.mCallbacks != null) {
               Iterator iterator = RoleDatabase_Impl.this.mCallbacks.iterator();

               while(iterator.hasNext()) {
                  ((RoomDatabase.Callback)iterator.next()).onDestructiveMigration(database);
               }
            }

         }

         @Override
         public final void onCreate(@NonNull SupportSQLiteDatabase database) {
            if (RoleDatabase_Impl.this.mCallbacks != null) {
               Iterator iterator = RoleDatabase_Impl.this.mCallbacks.iterator();

               while(iterator.hasNext()) {
                  ((RoomDatabase.Callback)iterator.next()).onCreate(database);
               }
            }

         }

         @Override
         public final void onOpen(@NonNull SupportSQLiteDatabase database) {
            // The connection is stored before internalInitInvalidationTracker sets up tracking on
            // it. User onOpen callbacks run last, so they always see a database whose tracker is
            // ready.
            RoleDatabase_Impl.this.mDatabase = database;
            RoleDatabase_Impl.this.internalInitInvalidationTracker(database);
            if (RoleDatabase_Impl.this.mCallbacks != null) {
               Iterator iterator = RoleDatabase_Impl.this.mCallbacks.iterator();

               while(iterator.hasNext()) {
                  ((RoomDatabase.Callback)iterator.next()).onOpen(database);
               }
            }

         }

         @Override
         public final void onPreMigrate(@NonNull SupportSQLiteDatabase database) {
            // Removes any full-text sync triggers before migrations change the schema.
            DBUtil.dropFtsSyncTriggers(database);
         }

         @Override
         public final void onPostMigrate(@NonNull SupportSQLiteDatabase database) {
         }

         @Override
         @NonNull
         public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase database) {
            // Each Column lists, in order: the name, the SQL type, the not-null flag, the position
            // in the primary key (1 for `id`, 0 for every other column), the default value (none)
            // and a created-from value of 1.
            HashMap columns = new HashMap(20);
            columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            columns.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
            columns.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
            columns.put("nsfw", new TableInfo.Column("nsfw", "INTEGER", true, 0, null, 1));
            columns.put("public", new TableInfo.Column("public", "INTEGER", true, 0, null, 1));
            columns.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
            columns.put("introduction", new TableInfo.Column("introduction", "TEXT", true, 0, null, 1));
            columns.put("search_tag", new TableInfo.Column("search_tag", "TEXT", true, 0, null, 1));
            columns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
            columns.put("scenario", new TableInfo.Column("scenario", "TEXT", true, 0, null, 1));
            columns.put("first_message", new TableInfo.Column("first_message", "TEXT", true, 0, null, 1));
            columns.put("chat_example", new TableInfo.Column("chat_example", "TEXT", true, 0, null, 1));
            columns.put("card_list", new TableInfo.Column("card_list", "TEXT", true, 0, null, 1));
            columns.put("create_id", new TableInfo.Column("create_id", "INTEGER", true, 0, null, 1));
            columns.put("bot_id", new TableInfo.Column("bot_id", "INTEGER", true, 0, null, 1));
            columns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
            columns.put("scenario_list", new TableInfo.Column("scenario_list", "TEXT", true, 0, null, 1));
            columns.put("statusReply", new TableInfo.Column("statusReply", "TEXT", true, 0, null, 1));
            columns.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            TableInfo expected = new TableInfo("RoleBean", columns, foreignKeys, indices);
            // Reads the real layout from the open file. Because equals compares columns, foreign
            // keys and indices, a missing, extra or retyped column makes the result invalid, and
            // the message then prints both the expected and the found layout.
            TableInfo found = TableInfo.read(database, "RoleBean");
            if (!expected.equals(found)) {
               return new RoomOpenHelper.ValidationResult(false, "RoleBean(com.cyvirel.fantasy_base.bean.RoleBean).\n Expected:\n" + expected + "\n Found:\n" + found);
            } else {
               return new RoomOpenHelper.ValidationResult(true, null);
            }
         }
      }, "af1e34d17ee552d26763dff9ba21d4d7", "5c8d7aa349dd9b1a51bc47171cc39adf");
      // The configured name becomes the database file name. The RoomOpenHelper built above
      // receives the create, upgrade and open events.
      SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(helper);
      return configuration.sqliteOpenHelperFactory.create(builder.build());
   }

   @Override
   @NonNull
   public final InvalidationTracker createInvalidationTracker() {
      // No shadow tables or views are mapped, so observers are notified only of changes to
      // `RoleBean`.
      HashMap shadowTablesMap = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "RoleBean");
   }

   @Override
   public final void clearAllTables() {
      // Throws when called on the main thread, because the delete, the checkpoint and VACUUM all
      // block on disk I/O.
      this.assertNotMainThread();
      SupportSQLiteDatabase writableDatabase = this.getOpenHelper().getWritableDatabase();

      try {
         // If the DELETE throws, setTransactionSuccessful is never reached, and endTransaction in
         // the finally block rolls the delete back.
         this.beginTransaction();
         writableDatabase.execSQL("DELETE FROM `RoleBean`");
         this.setTransactionSuccessful();
      } finally {
         this.endTransaction();
         // A full WAL checkpoint copies pending pages into the main file. VACUUM then rebuilds the
         // file to reclaim the freed space, but it is skipped while an outer transaction is still
         // open, because SQLite refuses to vacuum inside one.
         writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!writableDatabase.inTransaction()) {
            writableDatabase.execSQL("VACUUM");
         }

      }

   }

   @Override
   @NonNull
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Maps the DAO type to the converter classes it needs. The empty list records that RoleDao
      // needs none.
      HashMap converters = new HashMap();
      converters.put(RoleDao.class, Collections.emptyList());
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
      // No auto-migrations are declared, so the list of migrations to apply is empty.
      return new ArrayList();
   }

   @Override
   public final RoleDao roleDao() {
      // The fast path reads the volatile field without locking. On first use, the synchronized
      // block checks the field again, so callers racing to get the DAO still share one
      // RoleDao_Impl.
      if (this.roleDaoImpl != null) {
         return this.roleDaoImpl;
      } else {
         RoleDao_Impl dao;
         synchronized(this) {
            if (this.roleDaoImpl == null) {
               this.roleDaoImpl = new RoleDao_Impl(this);
            }

            dao = this.roleDaoImpl;
         }

         return dao;
      }
   }
}
