/*
 * Holds one card parsed by a Moshi-generated adapter; absent JSON keys fall back to zero or empty
 * strings.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CharacterCard(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "img_detail") val imgDetail: String = "",
    @Json(name = "img_url") val imgUrl: String = ""

)
