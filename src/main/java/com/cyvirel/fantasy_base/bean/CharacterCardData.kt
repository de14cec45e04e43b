/*
 * Pairs a card's id and image URL with a bot id and optional nested bot details.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only bot_info may be absent, because missing non-null keys make the generated adapter throw.
 */
@JsonClass(generateAdapter = true)
data class CharacterCardData(
    @Json(name = "id") val cardId: Int,
    @Json(name = "img_url") val cardUrl: String,
    @Json(name = "bot_id") val botId: Int,
    @Json(name = "bot_info") val botInfo: CardBot? = null
)
