/*
 * Defines a Room database of SearchBean rows at version 1, stored in the file "fantasy.search".
 * The database is built once through AppContext.lazyInit, and callers reach searchDao() through
 * the public instance. No migrations are registered, so any version change falls back to
 * recreating the tables and drops the saved search rows.
 */
package com.cyvirel.fantasy_base.dao.search

import app.AppContext
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cyvirel.fantasy_base.bean.SearchBean
import converter.SearchConverters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import search.dao.SearchDao

@Database(entities = [SearchBean::class], version = 1)
@TypeConverters(SearchConverters::class)
abstract class SearchDatabase : RoomDatabase() {
    abstract fun searchDao(): SearchDao
    companion object SearchDatabaseHolder {
        /**
         * The instance is public here, unlike the private one in RoleDatabase.
         */
        val instance by AppContext.lazyInit {
            Room
                .databaseBuilder(AppContext.context(), SearchDatabase::class.java, "fantasy.search")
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
