/*
 * Moshi-parsed optional "first_pay" GemsDetail plus a "list" of them, empty when absent.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GemsData(
    @Json(name = "first_pay") val firstPay: GemsDetail? = null,
    @Json(name = "list") val list: List<GemsDetail> = emptyList(),
)
