/*
 * Groups a list of CreatorCharacter with one Creator; missing keys default to an empty list and
 * Creator().
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatorProfile(
        @Json(name = "role_list") val roleList: List<CreatorCharacter> = emptyList(),
        @Json(name = "user_info") val userInfo: Creator = Creator()
)
