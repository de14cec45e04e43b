/*
 * Moshi-serializable pair of an integer type and a string key, each defaulting when absent.
 */
package com.cyvirel.fantasy_base.dao.msg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonParsingRule(
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "key")
    val key: String = ""
)
