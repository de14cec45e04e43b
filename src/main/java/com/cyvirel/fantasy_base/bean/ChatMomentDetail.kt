/*
 * Holds a chat moment's id, qa_type and content, each nullable with a default, mapped to JSON by
 * ChatMomentDetailJsonAdapter.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatMomentDetail(
    @Json(name = "id")
    var id: Int? = 0,
    @Json(name = "qa_type")
    var qaType: Int? = 0,
    @Json(name = "content")
    var content: String? = ""
)
