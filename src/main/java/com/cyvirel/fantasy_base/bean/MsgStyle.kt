/*
 * Holds display settings for message text: a font size, italic flags and colors for dialogue,
 * description and other text, plus a background color and its alpha. It is read from JSON through
 * Moshi, and none of its parameters has a default.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class MsgStyle(
    @Json(name = "fontSize") open var fontSize: Int,
    @Json(name = "dialogueItalic") open var dialogueItalic: Boolean,
    @Json(name = "descItalic") open var descItalic: Boolean,
    @Json(name = "dialogueColor") open var dialogueColor: Int,
    @Json(name = "descColor") open var descColor: Int,
    @Json(name = "otherItalic") open var otherItalic: Boolean,
    @Json(name = "otherColor") open var otherColor: Int,
    @Json(name = "backgroundColor") open var backgroundColor: Int,
    @Json(name = "backgroundColorAlpha") open var backgroundColorAlpha: Int
)
