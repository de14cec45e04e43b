/*
 * Carries content and icon strings, each empty when its JSON key is absent.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipLifecycle(
    @Json(name = "content") val content: String = "",
    @Json(name = "icon") val icon: String = "",
)
