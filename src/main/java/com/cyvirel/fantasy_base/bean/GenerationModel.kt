/*
 * Holds a model option parsed from JSON, with defaults for absent keys and nested style
 * variations.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerationModel(
    @Json(name = "name") val modelLabel: String = "",
    @Json(name = "image") val modelThumbnail: String = "",
    @Json(name = "value") val modelContent: String = "",
    @Json(name = "status") val modelState: Int = 0,
    @Json(name = "weight") val modelPriority: String = "",
    @Json(name = "style_list") val styleVariations: List<GenerationModel> = emptyList(),
) {
    /**
     * Lives outside the constructor, so its adapter assigns it after building the instance.
     */
    @Json(ignore = false)
    var isModelSelected: Boolean = false
}
