/*
 * Immutable screen state; priceText and canPay are recomputed on every read.
 */
package com.cyvirel.fantasy.ui.vip

import com.cyvirel.fantasy_base.bean.ActiveInfo
import com.cyvirel.fantasy_base.bean.VipLifecycle

data class VipUiState(
    val isLoading: Boolean = false,
    val lifecycles: List<VipLifecycle> = emptyList(),
    val activeInfo: ActiveInfo? = null,
    val paymentState: UiText = UiText.Idle,
    val errorMessage: String? = null,
    val isDataReady: Boolean = false
) {
    val priceText: String
        get() = activeInfo?.let { String.format("%.2f", it.price) + "$" } ?: ""

    val canPay: Boolean
        get() = lifecycles.isNotEmpty() && activeInfo != null
}
