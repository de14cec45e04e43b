/*
 * Holds invite and share data read from JSON; the Moshi generated adapter maps each snake_case key
 * onto its property.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys absent from the JSON keep the empty-string or zero defaults.
 */
@JsonClass(generateAdapter = true)
data class ShareData(
    @Json(name = "invite_code")
    val inviteCode: String = "",
    @Json(name = "invite_uid")
    val inviteUid: Int = 0,
    @Json(name = "invite_user_code")
    val inviteUserCode: String = "",
    @Json(name = "lang")
    val lang: String = "",
    @Json(name = "share_content")
    val shareContent: String = "",
    @Json(name = "status")
    val status: Int = 0
)
