/*
 * Holds a list of SubActive entries with countdown and first-time values mapped from JSON keys.
 * Each field defaults to empty or zero when absent.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveBean(
    @Json(name = "act_list")
    val actList: List<SubActive> = listOf(),
    @Json(name = "countdown")
    val countdown: Int = 0,
    @Json(name = "first_time")
    val firstTime: String = "",
    @Json(name = "first_timestamp")
    val firstTimestamp: Int = 0
)
