/*
 * Holds one chat moment item that Moshi reads through ChatMomentDataJsonAdapter and Android can
 * parcel; every field is nullable with a non-null default.
 */
package com.cyvirel.fantasy_base.bean

import android.os.Parcelable
import app.chat.ChatMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ChatMomentData(
        @Json(name = "content")
        var content: String? = "",
        @Json(name = "id")
        var id: Int? = 0,
        @Json(name = "qa_type")
        var qaType: Int? = 0
) : Parcelable {
        var message: ChatMessage? = null
}
