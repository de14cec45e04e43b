package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 创建角色的请求体；id 可为空。
 */
@JsonClass(generateAdapter = true)
data class CharacterCreateRequest(
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "name")
    val name: String,
    @Json(name = "introduction")
    val introduction: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "nsfw")
    val nsfw: Int,
    @Json(name = "first_message")
    val firstMessage: String,
    @Json(name = "avatar")
    val avatar: String,
    @Json(name = "gender")
    val gender: Int,
    @Json(name = "privacy")
    val privacy: Int,
    @Json(name = "chat_example")
    val chatExample: String,
    @Json(name = "scenario")
    val scenario: String,
    @Json(name = "category")
    val category: Int,
    @Json(name = "search_tag")
    val searchTag: String,
    @Json(name = "card_list")
    val cardList: List<NewCard>
)
