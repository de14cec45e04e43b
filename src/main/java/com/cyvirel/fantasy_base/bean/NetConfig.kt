/*
 * Holds configuration values read from JSON with Moshi; every property has a default, so any key
 * may be absent, and the JSON key result fills adult.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetConfig(
    @Json(name = "auto_translate") val autoTranslate: Int = 0,
    @Json(name = "contact_us_url") val contactUsUrl: String = "",
    @Json(name = "guid_detail") val guidDetail: GuidDetail? = null,
    @Json(name = "result") val adult: Boolean = false,
    @Json(name = "app_notice") val appNotice: String = "",
    @Json(name = "moment_cost") val momentCost: Int = 60,
    @Json(name = "download_chat_cost")var downLoadChatCost:Int = 50,
)
