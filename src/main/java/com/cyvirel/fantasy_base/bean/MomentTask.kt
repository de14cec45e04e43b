/*
 * Holds a count and a list of task ids, read from JSON through Moshi.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MomentTask(
  @Json(name = "num") var num: Int? = 0,
  @Json(name = "task_id") var taskId: List<Int> = emptyList()
)
