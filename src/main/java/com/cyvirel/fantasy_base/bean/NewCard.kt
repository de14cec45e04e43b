/*
 * Describes an image card by locale path, URL, width, height and optional id; it is Parcelable for
 * Android, and Moshi fills absent keys from these defaults.
 */
package com.cyvirel.fantasy_base.bean

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class NewCard(
    @Json(name = "locale_path") val localePath: String = "",
    @Json(name = "url") var url: String = "",
    @Json(name = "width") val width: Int = 0,
    @Json(name = "height") val height: Int = 0,
    @Json(name = "id") var id: Int? = null,
) : Parcelable
