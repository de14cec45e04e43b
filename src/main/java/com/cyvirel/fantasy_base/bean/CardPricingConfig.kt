/*
 * Holds a nullable maximum count and price list, each defaulting when its key is absent.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardPricingConfig(
    @Json(name = "max_card_num")
    val maxCardNum: Int? = 0,
    @Json(name = "list")
    val list: List<IntimacyPrice>? = emptyList()
)
