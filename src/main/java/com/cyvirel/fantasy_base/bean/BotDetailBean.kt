/*
 * Moshi model of card counts and unlock prices; each field defaults to zero when its key is
 * absent, and discount is read as a Double.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BotDetailBean(
    @Json(name = "all_card_num")
    val allCardNum: Int = 0,
    @Json(name = "discount")
    val discount: Double = 0.0,
    @Json(name = "unlock_all_old_price")
    val unlockAllOldPrice: Int = 0,
    @Json(name = "unlock_all_price")
    val unlockAllPrice: Int = 0,
    @Json(name = "unlock_card_num")
    val unlockCardNum: Int = 0
)
