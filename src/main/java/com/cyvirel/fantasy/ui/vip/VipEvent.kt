/*
 * Inputs sent to VipViewModel.handleEvent; StartPayment carries the requesting Activity.
 */
package com.cyvirel.fantasy.ui.vip

import android.app.Activity

sealed class VipEvent {
    object Refresh : VipEvent()
    data class StartPayment(val context: Activity) : VipEvent()
    object Restore : VipEvent()
    object ClearError : VipEvent()
}
