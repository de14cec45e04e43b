/*
 * Room entity and Moshi model storing an integer mode per bot, keyed by a bot id string that
 * callers must supply.
 */
package com.cyvirel.fantasy_base.dao.msg

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity
@JsonClass(generateAdapter = true)
data class MsgModel(
    @Json(name = "bot_id")
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "bot_id")
    val botId: String = "",
    @Json(name = "mode")
    @ColumnInfo(name = "mode")
    val mode: Int = 0
)
