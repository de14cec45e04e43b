/*
 * Wraps one string read from the JSON key "None", empty when absent.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskStyle(
    @Json(name = "None")
    val none: String = ""
)
