/*
 * Holds mup, up and an optional updetail from same-named JSON keys, defaulting to 0, 0 and null.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuidDetail(
    @Json(name = "mup") val mup: Int = 0,
    @Json(name = "up") val up: Int = 0,
    @Json(name = "updetail") val updetail: Updetail? = null
)
