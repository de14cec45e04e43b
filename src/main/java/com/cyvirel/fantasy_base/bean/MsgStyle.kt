package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No parameter has a default, so the generated adapter needs every key present to build an
 * instance.
 */
@JsonClass(generateAdapter = true)
open class MsgStyle(
    @Json(name = "fontSize") var fontSize: Int,
    @Json(name = "dialogueItalic") var dialogueItalic: Boolean,
    @Json(name = "descItalic") var descItalic: Boolean,
    @Json(name = "dialogueColor") var dialogueColor: Int,
    @Json(name = "descColor") var descColor: Int,
    @Json(name = "otherItalic") var otherItalic: Boolean,
    @Json(name = "otherColor") var otherColor: Int,
    @Json(name = "backgroundColor") var backgroundColor: Int,
    @Json(name = "backgroundColorAlpha") var backgroundColorAlpha: Int
)
