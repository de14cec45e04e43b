/*
 * Groups three GenerationDetail lists read from nsfw_on, nsfw_off and param_list, and each list is
 * empty when its key is absent.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParameterCollection(
    @Json(name = "nsfw_on") val nsfwEnabledParameters: List<GenerationDetail> = emptyList(),
    @Json(name = "nsfw_off") val nsfwDisabledParameters: List<GenerationDetail> = emptyList(),
    @Json(name = "param_list") val parameterDetails: List<GenerationDetail> = emptyList()
)
