/*
 * Holds fourteen lists of strings that describe a task's parameters, each mapped to a snake_case
 * JSON key. Every list defaults to an empty list, so a key missing from the input still produces a
 * non-null list. The generated adapter for this class depends on these defaults when it decodes an
 * object that lacks some keys.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter uses these defaults, so changing a default changes what a missing key
 * decodes to.
 */
@JsonClass(generateAdapter = true)
data class TaskParameters(
    @Json(name = "type_action")
    val typeAction: List<String> = emptyList(),
    @Json(name = "type_angle")
    val typeAngle: List<String> = emptyList(),
    @Json(name = "type_breast")
    val typeBreast: List<String> = emptyList(),
    @Json(name = "type_clothes")
    val typeClothes: List<String> = emptyList(),
    @Json(name = "type_descent")
    val typeDescent: List<String> = emptyList(),
    @Json(name = "type_distance")
    val typeDistance: List<String> = emptyList(),
    @Json(name = "type_face")
    val typeFace: List<String> = emptyList(),
    @Json(name = "type_figure")
    val typeFigure: List<String> = emptyList(),
    @Json(name = "type_hair_color")
    val typeHairColor: List<String> = emptyList(),
    @Json(name = "type_hair_style")
    val typeHairStyle: List<String> = emptyList(),
    @Json(name = "type_scenes")
    val typeScenes: List<String> = emptyList(),
    @Json(name = "type_sexual_positions")
    val typeSexualPositions: List<String> = emptyList(),
    @Json(name = "type_skin")
    val typeSkin: List<String> = emptyList(),
    @Json(name = "type_specie")
    val typeSpecie: List<String> = emptyList()
)
