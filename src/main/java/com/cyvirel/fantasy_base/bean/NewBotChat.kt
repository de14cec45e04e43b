/*
 * Data class decoded from JSON through a Moshi generated adapter; every property has a default, so
 * an absent key yields false, 0, an empty messageList or a new LocaleMessage().
 */
package com.cyvirel.fantasy_base.bean

import com.cyvirel.fantasy_base.dao.msg.LocaleMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewBotChat(
    @Json(name = "can_get_image")
    val canGetImage: Boolean = false,
    @Json(name = "free_num")
    val freeNum: Int = 0,
    @Json(name = "info")
    val info: LocaleMessage = LocaleMessage(),
    @Json(name = "intimacy_value")
    val intimacyValue: Int = 0,
    @Json(name = "message_list")
    val messageList: List<LocaleMessage> = listOf(),
    @Json(name = "surplus")
    val surplus: Int = 0
)
