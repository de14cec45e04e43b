/*
 * Holds the seven fields of a character request that Moshi maps to and from JSON keys. Each field
 * has a default, so a missing key yields an empty string or zero.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AICharacterRequest(
    @Json(name = "name") val name: String = "",
    @Json(name = "gender") val gender: Int = 0,
    @Json(name = "personality") val personality: String = "",
    @Json(name = "scenario") val scenario: String = "",
    @Json(name = "first_msg") val firstMsg: String = "",
    @Json(name = "example_chat") val exampleChat: String = "",
    @Json(name = "description") val description: String = ""
)
