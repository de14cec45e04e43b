/*
 * Wraps an optional UserInfoBean read from the user_info key, null when absent.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Verfiy(
    @Json(name = "user_info") val userInfo: UserInfoBean? = null,
)
