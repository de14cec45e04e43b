/*
 * Describes one generation task, with snake_case JSON keys mapped by @Json and every property
 * defaulted, so a JSON object missing keys still decodes. Most values, including age and height,
 * are strings, and weight is an Int. The nested param and style default to newly constructed
 * TaskParameters and TaskStyle objects.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskDetails(
    @Json(name = "age")
    val age: String = "",
    @Json(name = "batch_size")
    val batchSize: String = "",
    @Json(name = "client_id")
    val clientId: String = "",
    @Json(name = "gender")
    val gender: String = "",
    @Json(name = "height")
    val height: String = "",
    @Json(name = "image_name")
    val imageName: String = "",
    @Json(name = "image_subfolder")
    val imageSubfolder: String = "",
    @Json(name = "is_nsfw")
    val isNsfw: String = "",
    @Json(name = "model")
    val model: String = "",
    @Json(name = "param")
    val param: TaskParameters = TaskParameters(),
    @Json(name = "style")
    val style: TaskStyle = TaskStyle(),
    @Json(name = "text_input")
    val textInput: String = "",
    @Json(name = "weight")
    val weight: Int = 0,
    @Json(name = "workflow_type")
    val workflowType: String = ""
)
