/*
 * Stores one cached chat exchange both as a Room row in CacheMessage and as a Moshi-readable
 * object, with id as a primary key the caller assigns. The two builders turn the same row into UI
 * messages for its question side and its reply side. type selects text (0) or an image card (1),
 * and any other type yields nothing.
 */
package com.cyvirel.fantasy_base.dao.msg

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.chat.BotTextMessage
import app.chat.ChatImageMessage
import app.chat.ChatMessage
import app.chat.UserTextMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 本地缓存的对话记录，每次加载都会解析成一个文本消息或者图片消息
 */
@Entity(tableName = "CacheMessage")
@JsonClass(generateAdapter = true)
data class LocaleMessage(
    @Json(name = "id")
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    val id: Int = 0,
    //消息的卡片ID
    @Json(name = "card_id")
    @ColumnInfo(name = "card_id")
    val cardId: Int = 0,
    @Json(name = "bot_id")
    @ColumnInfo(name = "bot_id")
    var botId: Int = 0,
    @Json(name = "question")
    @ColumnInfo(name = "question")
    var question: String = "",
    @Json(name = "reply")
    @ColumnInfo(name = "reply")
    var reply: String = "",
    @Json(name = "type")
    @ColumnInfo(name="type")
    val type: Int = 0,
    @Json(name = "unlock")
    @ColumnInfo(name = "unlock")
    var unlock: Boolean = false,
    @Json(name = "point")
    @ColumnInfo(name = "point")
    val point: Int = 0,
    @Json(name = "intimacy_value")
    @ColumnInfo(name = "intimacy_value")
    val intimacy: Int = 0,
    @Json(name = "surplus")
    @ColumnInfo(name = "surplus")
    val surplus: Int = 0,
    @Json(name = "scenario_id")
    @ColumnInfo(name = "scenario_id")
    val scenarioId: Int = 0
) {
    /**
     * Returns null when reply is empty or type is neither 0 nor 1; for instance, type 2 with a
     * non-empty reply gives null.
     */
    fun buildReplyCard(): ChatMessage? {
        if (reply.isNotEmpty()) {
            return if (type == 0) {
                BotTextMessage(id, reply)
            } else if (type == 1) {
                // For an image row, the reply string goes in as the image's first argument,
                // together with the card fields.
                ChatImageMessage(reply, id, cardId, point, unlock, intimacy)
            } else {
                null
            }
        }
        return null
    }

    fun buildQuestionCard(): ChatMessage? {
        if (question.isNotEmpty()) {
            if (type == 0) {
                return UserTextMessage(id, question, false)
            } else if (type == 1){
                // With type 1, both builders return image messages that share this id, so a row
                // with both strings set yields two image cards.
                return ChatImageMessage(question, id, cardId, point, unlock, intimacy)
            }
        }
        return null
    }
}
