/*
 * Holds one check-in day's number, reward points, status and signed flag.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckInBean(
    //days
    @Json(name = "days")
    val day: Int = 0,
    //赠送积分数
    @Json(name = "reward")
    val reward: Int = 0,
    //签到状态
    @Json(name = "status")
    val status: Int = 1,
    //true - 签到 false - 未签到
    @Json(name = "is_sign")
    val checked: Boolean = false,
) {
    /**
     * The current day is checkedDay if already checked, otherwise checkedDay + 1. For example,
     * checkedDay 3 and unchecked gives 4, which matches only the day-4 bean. A null bean gives
     * false.
     */
    fun isToday(bean: SignBean?):Boolean {
        bean ?: return false
        val today = if (bean.checked){
            bean.checkedDay
        }else  bean.checkedDay + 1
        return today == day
    }
}
