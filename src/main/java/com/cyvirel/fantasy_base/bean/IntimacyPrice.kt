package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 亲密度价格数据类
 * 用于存储亲密度及其对应的点数
 *
 * @property intimacy 亲密度
 * @property point 所需点数
 */
@JsonClass(generateAdapter = true)
data class IntimacyPrice(
    @Json(name = "intimacy") val intimacy: Int = 0,
    @Json(name = "point") val point: Int = 0
)
