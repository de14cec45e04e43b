package com.cyvirel.fantasy_base.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.config.UserWorker

/**
 * 搜索记录
 */
@Entity(tableName = "Search")
@JsonClass(generateAdapter = true)
data class SearchBean(
    @ColumnInfo(name = "search_key")
    @Json(name = "search_key")
    @PrimaryKey(autoGenerate = false)
    var key: String = "",

    @ColumnInfo(name = "owner_id")
    @Json(name = "owner_id")
    val ownerId: Int = UserWorker.getUserId(),//用户id

    @ColumnInfo(name = "update_time")
    @Json(name = "update_time")
    val updateTime: Long = System.currentTimeMillis()
)
