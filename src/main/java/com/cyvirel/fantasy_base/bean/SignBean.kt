/*
 * Holds check-in state parsed from JSON, with separate regular and VIP task lists kept side by
 * side.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.config.UserWorker

@JsonClass(generateAdapter = true)
data class SignBean(
    @Json(name = "sign_days")
    val checkedDay: Int = 0,
    @Json(name = "is_sign")
    val checked: Boolean = false,
    @Json(name = "task_list")
    val dailys: List<CheckInBean> = emptyList(),
    @Json(name = "vip_task_list")
    val vipDailys:List<CheckInBean> = emptyList()) {
    /**
     * Picks the list on each call from UserWorker.isVipUser(), so it follows current VIP status
     * rather than status at parse time.
     */
    fun getRealList() = if(UserWorker.isVipUser()) vipDailys else dailys
}
