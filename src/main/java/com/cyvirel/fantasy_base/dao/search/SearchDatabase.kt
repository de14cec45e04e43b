/*
 * Defines a Room database of SearchBean rows at version 1, stored in the file "fantasy.search".
 * The database is built once, lazily, and callers reach searchDao() through
 * the public instance. No migrations are registered, so any version change falls back to
 * recreating the tables and drops the saved search rows.
 */
package com.cyvirel.fantasy_base.dao.search

import app.core.AppContext
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cyvirel.fantasy_base.bean.SearchBean
import converter.Converters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import search.dao.SearchDao

@Database(entities = [SearchBean::class], version = 1)
@TypeConverters(Converters::class)
abstract class SearchDatabase : RoomDatabase() {
    abstract fun searchDao(): SearchDao
    companion object SearchDatabaseHolder {
        /**
         * The instance is public here, unlike the private one in RoleDatabase.
         */
        val instance by lazy {
            Room
                .databaseBuilder(AppContext.get(), SearchDatabase::class.java, "fantasy.search")
                .allowMainThreadQueries()
                .enableMultiInstanceInvalidation()
                .fallbackToDestructiveMigration()
                // Each query runnable is run inside a coroutine
                .setQueryExecutor { runnable ->
                    CoroutineScope(Dispatchers.IO).launch { runnable.run() }
                }
                .build()
        }
    }
}
