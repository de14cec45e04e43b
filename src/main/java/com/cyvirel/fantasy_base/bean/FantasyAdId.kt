/*
 * Holds four ad identifier strings read from JSON keys such as ad_buy_page_id, each defaulting to
 * empty when its key is absent.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FantasyAdId(
    @Json(name = "ad_buy_page_id")
    val buy: String = "",
    @Json(name = "ad_chat_page_id")
    val chat: String = "",
    @Json(name = "ad_normal_id")
    val normal: String = "",
    @Json(name = "ad_sign_page_id")
    val signIn: String = ""
)
