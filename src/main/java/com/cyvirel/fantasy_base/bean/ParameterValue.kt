/*
 * One value that an image-generation parameter offers: the title shown on its tag and the value
 * sent with the task. Whether the user picked it is UI state that JSON skips.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParameterValue(
    @Json(name = "name_en") val valueTitle: String = "",
    @Json(name = "value") val valueDescription: String = ""
) {
    @Json(ignore = true) var isValueSelected: Boolean = false
}
