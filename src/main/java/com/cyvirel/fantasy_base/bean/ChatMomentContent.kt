package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 朋友圈聊天内容-
 */
@JsonClass(generateAdapter = true)
data class ChatMomentContent(
    @Json(name = "role_id")
    var role: String? = "",
    @Json(name = "chat_content")
    var list: MutableList<ChatMomentData> = mutableListOf()
)
