/*
 * One page of a paged list response: the items of the page that was asked for.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseResp<T>(
    @Json(name = "list") val list: List<T> = emptyList()
)
