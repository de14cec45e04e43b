/*
 * Holds one user's profile, ad counters and account flags. Moshi maps each property to the
 * snake_case JSON key named on it, and isVip is derived from status.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default that is used when its key is absent. status defaults to 1, so a
 * payload without status gives isVip false, because isVip needs status 2.
 */
@JsonClass(generateAdapter = true)
data class UserInfoBean (
    @Json(name = "ad_buy_page_max_num")
    val adBuyPageMaxNum: Int=0,
    @Json(name = "ad_buy_page_num")
    val adBuyPageNum: Int=0,
    @Json(name = "ad_chat_page_interval")
    val adChatPageInterval: Int=0,
    @Json(name = "ad_normal_max_num")
    val adNormalMaxNum: Int=0,
    @Json(name = "ad_normal_num")
    val adNormalNum: Int=0,
    //年龄别
    @Json(name = "age")
    val age: Int=0,
    @Json(name = "fcm_tag")
    val fcmTag: List<String> = emptyList(),
    //性别
    @Json(name = "gender")
    val gender: Int=0,
    //头像地址
    @Json(name = "head_img")
    val headImg: String="",
    //用户id
    @Json(name = "id")
    val id: Int=0,
    //用户名
    @Json(name = "name")
    val name: String="",

    @Json(name = "email")
    val email: String="",
    @Json(name = "nsfw_status")
    val nsfwStatus: Int=0,
    //余额
    @Json(name = "point")
    val point: Int=0,
    //身份
    @Json(name = "status")
    val status: Int=1,
    @Json(name = "gender_filter")
    var genderFilter:Int = 0,
){
    //是否是vip
    val isVip:Boolean get() = status == 2
}
