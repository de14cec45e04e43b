/*
 * One-off actions the activity handles once each: a toast or finishing.
 */
package com.cyvirel.fantasy.ui.vip

sealed class VipEffect {
    data class ShowToast(val message: String) : VipEffect()
    object Finish : VipEffect()
}
