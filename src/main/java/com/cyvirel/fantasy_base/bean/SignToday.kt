/*
 * Tracks the daily sign-in. A yyyy-MM-dd string stored in AppSettings is compared with today's
 * date, and an in-memory flag can mark the day as signed by itself.
 */
package com.cyvirel.fantasy_base.bean

import app.config.AppSettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 签到信息
 *
 * 是否今日签到
 * 检测远程签到也会修改签到状态
 */
var remoteSigned = false
fun hasSignedToday(): Boolean =  remoteSigned || isToday(AppSettings.signToday)

/**
 * The comparison uses the default locale's format, so the stored string must be written the same
 * way, as saveSignToday does.
 */
fun isToday(day :String): Boolean =
        day == SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
            Date()
        )

/**
 * 保存签到信息
 */
fun saveSignToday(){
    val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
        Date()
    )
    AppSettings.signToday = today
    AppSettings.getStorage().put(today, "sign_today")
}
//是否弹出签到框
fun saveSignShowToday(){
    val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
        Date()
    )
    AppSettings.getStorage().put(today, "daily_show_today")
}
