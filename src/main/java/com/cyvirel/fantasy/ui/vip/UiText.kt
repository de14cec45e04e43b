/*
 * Payment progress states held in VipUiState.paymentState and read by updateUI.
 */
package com.cyvirel.fantasy.ui.vip

sealed class UiText {
    object Idle : UiText()
    object Processing : UiText()
    object Succeeded : UiText()
    data class Failed(val error: String) : UiText()
}
