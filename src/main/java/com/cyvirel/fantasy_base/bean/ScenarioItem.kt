/*
 * Holds one scenario entry and its opening message, mapped to snake_case JSON keys by a generated
 * Moshi adapter and passable through Android Parcels.
 */
package com.cyvirel.fantasy_base.bean

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public data class ScenarioItem(
  @Json(name = "first_message")
  public var firstMessage: String = "",
  @Json(name = "scenario")
  public var scenario: String = "",
  @Json(name = "scenario_id")
  public var scenarioId: Int? = -1, // -1
  @Json(name = "sort")
  public var sort: Int? = 0 // 0
) : Parcelable
