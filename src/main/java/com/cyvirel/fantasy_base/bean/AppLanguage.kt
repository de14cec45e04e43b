/*
 * A language: its code (the "lang" sent to the server, and the app locale) and the label that lists
 * show. AppSettings keeps the chat and app languages as its JSON; with nothing stored it is English.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppLanguage(
    @Json(name = "code") val code: String = "en",
    @Json(name = "label") val label: String = "English"
)
