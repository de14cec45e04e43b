/*
 * Describes an activity read from JSON: its texts, image links, counts and a list of GemsDetail
 * products.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so a missing key yields an empty string, zero or an empty list, and
 * snake_case keys map to these properties.
 */
@JsonClass(generateAdapter = true)
data class SubActive(
    @Json(name = "act_des") val actDes: String = "",
    @Json(name = "act_subtitle") val actSubtitle: String = "",
    @Json(name = "act_title") val actTitle: String = "",
    @Json(name = "banner_url") val bannerUrl: String = "",
    @Json(name = "pic_url") val picUrl: String = "",
    @Json(name = "gift_num") val giftNum: Int = 0,
    @Json(name = "icon_url") val iconUrl: String = "",
    @Json(name = "id") val id: Int = 0,
    @Json(name = "participate_num") val participateNum: Int = 0,
    @Json(name = "product_list") val productList: List<GemsDetail> = listOf()
)
