package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

//签到返回的积分
@JsonClass(generateAdapter = true)
data class SignPoint(
    @Json(name ="point") val point: Int = 0,
    @Json(name = "surplus") val balance: Int = 0
)
