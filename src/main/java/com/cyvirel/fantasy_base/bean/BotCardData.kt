/*
 * Moshi model pairing a CardBot with a list of CardItem values; each falls back to its default
 * when its key is absent.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BotCardData(
    @Json(name = "bot_info") val bot: CardBot = CardBot(),
    @Json(name = "card_list") val cardList: List<CardItem> = emptyList()
)
