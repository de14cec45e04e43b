/*
 * Parcelable task record whose JSON keys (id, status, img, type, num, style, detail) map onto
 * differently named properties. Every property has a default, so absent keys fall back to 0, an
 * empty string or an empty ImageTaskDetails when read through ImageGenerationTaskJsonAdapter.
 */
package com.cyvirel.fantasy_base.bean

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ImageGenerationTask(
    @Json(name = "id")
    val taskId: Int = 0,
    @Json(name = "status")
    val taskStatus: Int = 0,
    @Json(name = "img")
    val taskImage: String = "",
    @Json(name = "type")
    val taskType: Int = 0,
    @Json(name = "num")
    val taskCount: Int = 0,
    @Json(name = "style")
    val taskStyle: Int = 0,
    @Json(name = "detail")
    val imageTaskDetail: ImageTaskDetails = ImageTaskDetails()
) : Parcelable
