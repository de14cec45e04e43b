/*
 * Defines a Room database whose only table holds CharacterProfile rows. It exposes one lazily
 * built instance for the whole process, and characterDao is the way in to that table.
 */
package com.cyvirel.fantasy_base.dao.character

import app.core.AppContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import converter.Converters

import app.character.cache.CharacterDao

@Database(
    entities = [CharacterProfile::class], version = 1
)
@TypeConverters(Converters::class)
abstract class CharacterDatabase : RoomDatabase() {
    companion object {
        // Shared instance, built on first access.
        private val databaseHolder: Lazy<CharacterDatabase> = lazy {
            Room.databaseBuilder(AppContext.getContext(), CharacterDatabase::class.java, "fantasy.database").apply {
                allowMainThreadQueries()
                enableMultiInstanceInvalidation()
                // When the schema version changes and no migration path exists, Room drops and
                // recreates the tables, so cached profiles are lost instead of the open failing.
                fallbackToDestructiveMigration()
                setQueryExecutor { CoroutineScope(Dispatchers.IO).launch(block = CharacterDatabaseRunTask(it)) }
            }.build()
        }

        val database get() = databaseHolder.value
    }

    abstract fun characterDao(): CharacterDao
}
