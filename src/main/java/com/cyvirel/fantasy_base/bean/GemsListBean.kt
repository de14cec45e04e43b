/*
 * Models one gems record read from JSON by Moshi; every field falls back to an empty string or
 * zero when its key is absent.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GemsListBean(
    @Json(name = "c_time")val cTime: String="",
    @Json(name = "id")val id: Int=0,
    @Json(name = "msg")val msg: String="",
    @Json(name = "num")val num: Int=0,
    @Json(name = "surplus")val surplus: Int=0,
    @Json(name = "type")val type: Int=0,
    @Json(name = "user_id")val userId: Int=0,
){
    /**
     * A positive num gets an explicit plus sign: 5 shows "+5", while -3 and 0 show "-3" and "0".
     */
    val displayText:String
        get() = if(num>0)"+$num" else num.toString()
}
