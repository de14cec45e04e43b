/*
 * Moshi model of a bot record, decoded through a generated adapter. Every property has a default,
 * so a key missing from the JSON leaves that default in place. Keys are bound by explicit @Json
 * names, and some differ from the Kotlin names, such as tag_list to roleTag and chat_model to
 * chatMode.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Not every default is zero or empty: chatGender falls back to 1, and chatMode is the only
 * nullable property, left null when chat_model is absent.
 */
@JsonClass(generateAdapter = true)
data class Bot(
    @Json(name = "avatar")
    val avatar: Map<String, String> = emptyMap(),
    @Json(name = "background_img")
    val backgroundImg: String = "",
    @Json(name = "can_get_image")
    val canGetImage: Boolean = false,
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "intimacy_value")
    val intimacyValue: Int = 0,
    @Json(name = "is_collect")
    val isCollect: Int = 0,
    @Json(name = "card_num")
    val cardNum: Int = 0,
    @Json(name = "collect_num")
    val collectNum: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "personality")
    val personality: String = "",
    @Json(name = "point")
    val point: Int = 0,
    @Json(name = "scenario")
    val scenario: String = "",
    @Json(name = "gender")
    val gender: Int = 0,
    @Json(name = "user_info")
    val userInfo: Map<String, String> = emptyMap(),
    @Json(name = "tag_list")
    val roleTag: List<Map<String,String>> = listOf(),
    @Json(name = "chat_name")
    val chatName: String = "",
    @Json(name = "chat_gender")
    val chatGender: Int = 1,
    @Json(name = "chat_dec")
    val chatDec: String = "",
    @Json(name = "chat_model")
    val chatMode: Map<String, Int>? = null
)
