/*
 * Pairs a price with a vip_product_id string, both defaulting when their JSON keys are missing.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveInfo(
    @Json(name = "price")
    val price: Double = 0.0,
    @Json(name = "vip_product_id")
    val vipProductId: String = ""
)
