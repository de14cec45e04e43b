/*
 * Room database holding cached messages and per-bot mode rows, with one database file for each
 * user. getDatabase keys a concurrent map by user id. On first use it creates that user's
 * directory and Fantasy.db, and afterwards it reuses the same instance. Schema version changes
 * drop and rebuild the tables, and queries are allowed on the main thread.
 */
package com.cyvirel.fantasy_base.dao.msg

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.core.AppContext
import app.chat.MessageDao
import app.chat.MsgDao
import app.config.UserWorker
import java.io.File
import java.util.concurrent.ConcurrentHashMap

@Database(entities = [LocaleMessage::class, MsgModel::class], version = 11)
abstract class MsgDatabase : RoomDatabase() {
    companion object {
        private val databasePath = AppContext.getContext().getDatabasePath("message").absolutePath
        private val instances = ConcurrentHashMap<String, MsgDatabase>()
        @Synchronized
        fun getDatabase(): MsgDatabase {
            // With no user info, id is null and toString gives "null", so every such call shares a
            // directory named "null".
            val userId = UserWorker.getUserInfo()?.id.toString()
            var instance = instances[userId]
            if (instance == null) {
                val filePath = "$databasePath/$userId/"
                val file = File(filePath)
                if (!file.exists())
                    file.mkdirs()
                instance = Room.databaseBuilder(
                    AppContext.getContext(),
                    MsgDatabase::class.java,
                    "${filePath}Fantasy.db"
                ).allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
                instances[userId] = instance
            }
            return instance
        }
    }

    // The generated MsgDatabase_Impl overrides these two under its own names.
    abstract fun getModelDao(): MessageDao
    abstract fun getCacheMessageDao(): MsgDao
    fun getLocaleMessageDao(): MessageDao = getModelDao()
    fun getMsgModelDao(): MsgDao = getCacheMessageDao()

}
