/*
 * A single task id, read from and written to JSON as task_id, that can also be passed between
 * Android components as a Parcelable.
 */
package com.cyvirel.fantasy_base.bean

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ChatDownLoadTask(
    @Json(name = "task_id")
    val taskId: Int = 0
): Parcelable
