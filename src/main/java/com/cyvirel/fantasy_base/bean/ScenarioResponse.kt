/*
 * Wraps the scenario_list array, defaulting to an empty list when absent.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScenarioResponse(
    @Json(name = "scenario_list") val list: List<ScenarioList>? = ArrayList()
)
