package com.cyvirel.fantasy_base.bean

import app.config.AppSettings
import app.config.UserWorker
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults are read from UserWorker.getUserInfo() when the bean is built. Without user info they fall
 * back to empty strings, age 18 and zero.
 */
@JsonClass(generateAdapter = true)
data class UserUpdateBean(
    @Json(name = "nick_name")
    var nickname: String = UserWorker.getUserInfo()?.name ?: "",
    @Json(name = "avatar_url")
    var avatar: String = UserWorker.getUserInfo()?.headImg ?: "",
    @Json(name = "age")
    var age: Int = UserWorker.getUserInfo()?.age ?: 18,
    @Json(name = "gender")
    var gender: Int = UserWorker.getUserInfo()?.gender ?: 0,
    @Json(name = "nsfw")
    var nsfw: Int = UserWorker.getUserInfo()?.nsfwStatus ?: 0,
    @Json(name = "fcm_token")
    var fcmToken: String = AppSettings.firebaseToken
) {
}
