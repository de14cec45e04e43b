/*
 * Defines a Room database of RoleBean rows at schema version 5, stored in the file
 * "fantasy_newbot.db". The companion holder keeps one instance, which is built on first use,
 * and getRoleDao reaches the DAO through it. An upgrade from version 4 runs
 * ScenarioMigration. A version gap with no registered migration drops and recreates the tables,
 * which loses the stored roles.
 */
package com.cyvirel.fantasy_base.dao.role

import app.core.AppContext
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cyvirel.fantasy_base.bean.RoleBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import data.role.RoleConverters
import data.role.RoleDao
import data.role.ScenarioListConverter

@Database(entities = [RoleBean::class], version = 5)
@TypeConverters(RoleConverters::class, RoleConverters::class, ScenarioListConverter::class)
abstract class RoleDatabase : RoomDatabase() {
    abstract fun roleDao(): RoleDao
    companion object RoleDatabaseHolder {
        /**
         * Main-thread queries are allowed, while Room's own query work is sent to IO coroutines.
         */
        private val instance by lazy {
            Room
                .databaseBuilder(AppContext.get(), RoleDatabase::class.java, "fantasy_newbot.db")
                .allowMainThreadQueries()
                .enableMultiInstanceInvalidation()
                .fallbackToDestructiveMigration()
                // Each query runnable is run inside a coroutine
                .setQueryExecutor { runnable ->
                    CoroutineScope(Dispatchers.IO).launch { runnable.run() }
                }
                .addMigrations(ScenarioMigration(4, 5))
                .build()
        }
        /**
         * Every call goes through the same held instance.
         */
        fun getRoleDao(): RoleDao {
            return instance.roleDao()
        }
    }
}
