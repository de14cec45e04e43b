/*
 * Holds a user's message display style: font size, italic flags and colours for dialogue,
 * description and other text, plus a background colour and its alpha. Each property has a default,
 * so a partial JSON object still yields a full style.
 */
package com.cyvirel.fantasy_base.bean

import android.graphics.Color
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property overrides a MsgStyle member, and the same nine values are passed up to the
 * MsgStyle constructor in that order. The generated adapter relies on these defaults for any key
 * that is missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class UserMsgStyle(
    @Json(name = "fontSize")
    override var fontSize: Int = 15,/*字体大小*/
    @Json(name = "dialogueItalic")
    override var dialogueItalic: Boolean = false,/*对话是否斜体*/
    @Json(name = "descItalic")
    override var descItalic: Boolean = false,/*描述是否斜体*/
    @Json(name = "dialogueColor")
    override var dialogueColor: Int = Color.parseColor("#010101"),/*对话颜色*/
    @Json(name = "descColor")
    override var descColor: Int = Color.parseColor("#010101"),/*描述颜色*/
    @Json(name = "otherItalic")
    override var otherItalic: Boolean = false,/*其他是否斜体*/
    @Json(name = "otherColor")
    override var otherColor: Int = Color.parseColor("#010101"),/*其他颜色*/
    @Json(name = "backgroundColor")
    override var backgroundColor: Int = Color.parseColor("#DFD9C9"),/*背景颜色*/
    @Json(name = "backgroundColorAlpha")
    override var backgroundColorAlpha: Int = 80,/*背景透明度*/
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
) {

}
