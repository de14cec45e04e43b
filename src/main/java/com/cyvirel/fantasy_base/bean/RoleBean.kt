/*
 * Describes one chat role as a single record that is read from JSON through a generated Moshi
 * adapter with snake_case keys, stored as a Room row keyed by id, and passed between Android
 * components as a Parcelable. Two helpers turn the numeric gender and category codes into
 * localized labels through the application context.
 */
package com.cyvirel.fantasy_base.bean

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.core.AppContext
import com.fantasychat.withai.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity
@JsonClass(generateAdapter = true)
data class RoleBean(
    @Json(name="id") @PrimaryKey(autoGenerate = false) var id: Int = 0,
    @Json(name="nick_name") @ColumnInfo(name = "name") var nickName: String = "",
    @Json(name="avatar") @ColumnInfo(name = "avatar") var avatar: String = "",
    @Json(name="gender") @ColumnInfo(name = "gender") var gender: Int = 2,
    @Json(name="nsfw") @ColumnInfo(name = "nsfw") var nsfw: Boolean = true,
    @Json(name="public") @ColumnInfo(name = "public") var `public`: Boolean = true,
    @Json(name="category") @ColumnInfo(name = "category") var category: Int = 2, // 1:幻想，2：真实
    @Json(name="introduction") @ColumnInfo(name = "introduction") var introduction: String = "",
    @Json(name="search_tag") @ColumnInfo(name = "search_tag") var keywords: List<String> = emptyList(),

    @Json(name="description") @ColumnInfo(name = "description") var description: String = "",
    @Json(name="scenario") @ColumnInfo(name = "scenario") var scenario: String = "",
    @Json(name="first_message") @ColumnInfo(name = "first_message") var firstMessage: String = "",
    @Json(name="chat_example") @ColumnInfo(name = "chat_example") var chatExample: String = "",
    @Json(name="card_list") @ColumnInfo(name = "card_list") var cards: List<NewCard> = emptyList(),

    @Json(name="create_id") @ColumnInfo(name = "create_id") var createId: Int = -1,
    @Json(name="bot_id") @ColumnInfo(name = "bot_id") var botId: Int = -1,
    @Json(name="status") @ColumnInfo(name = "status") var status: Int = 0,
    @Json(name="scenario_list") @ColumnInfo(name = "scenario_list") var scenarioList: List<ScenarioItem> = emptyList(),
    @Json(name="statusReply") @ColumnInfo(name = "statusReply") var statusReply: String = "",

    @Json(name="create_time") @ColumnInfo(name = "create_time") var createTime: Long = System.currentTimeMillis(),
) : Parcelable {

    // 便捷方法
    fun genderText(): String {
        // The default gender of 2 therefore shows the female label, and any code other than 1 or
        // 2, such as 0, shows the unknown label.
        return when(gender) {
            1 -> AppContext.get().getString(R.string.male)
            2 -> AppContext.get().getString(R.string.female)
            else -> AppContext.get().getString(R.string.unkonw)
        }
    }
    
    fun typeText(): String {
        // Only 1 maps to the fantasy label; 2, the default, and any other code such as 0 all show
        // the real label.
        return when(category) {
            1 -> AppContext.get().getString(R.string.fantasy)
            2 -> AppContext.get().getString(R.string.real)
            else -> AppContext.get().getString(R.string.real)
        }
    }
}
