/*
 * Models one task from JSON: title, icon, msg, type and point strings plus num and max_num
 * integers, each defaulting to empty or zero when absent.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkTaskResponse(
    @Json(name = "icon") val icon: String = "",
    @Json(name = "max_num") val maxNum: Int = 0,
    @Json(name = "msg") val msg: String = "",
    @Json(name = "num") val num: Int = 0,
    @Json(name = "point") val point: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "type") val type: String = ""
)
