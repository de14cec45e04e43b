/*
 * JSON model of three strings that default to empty when their keys are absent.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Updetail(
    @Json(name = "bt") val bt: String = "",
    @Json(name = "des") val des: String = "",
    @Json(name = "ll") val ll: String = ""
)
