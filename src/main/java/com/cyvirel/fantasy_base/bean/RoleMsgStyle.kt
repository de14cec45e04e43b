/*
 * Holds display settings for role messages, each with a default, and passes the same values up to
 * the MsgStyle constructor so both levels start equal; keys missing from the JSON fall back to
 * these defaults.
 */
package com.cyvirel.fantasy_base.bean

import android.graphics.Color
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoleMsgStyle(
    @Json(name = "fontSize") override var fontSize: Int = 15,
    @Json(name = "dialogueItalic") override var dialogueItalic: Boolean = false,
    @Json(name = "descItalic") override var descItalic: Boolean = true,
    @Json(name = "dialogueColor") override var dialogueColor: Int = Color.parseColor("#FFF0C8"),
    @Json(name = "descColor") override var descColor: Int = Color.parseColor("#DFD9C9"),
    @Json(name = "otherItalic") override var otherItalic: Boolean = false,
    @Json(name = "otherColor") override var otherColor: Int = -1,
    @Json(name = "backgroundColor") override var backgroundColor: Int = Color.parseColor("#010101"),
    @Json(name = "backgroundColorAlpha") override var backgroundColorAlpha: Int = 80,

    ) : MsgStyle(
    fontSize,
    dialogueItalic,
    descItalic,
    dialogueColor,
    descColor,
    otherItalic,
    otherColor,
    backgroundColor,
    backgroundColorAlpha
)
