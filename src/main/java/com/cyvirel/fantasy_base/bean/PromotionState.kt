/*
 * Where the promotion (activity offer) stands: not started, loading, ready with its data and
 * images, or failed with the error.
 */
package com.cyvirel.fantasy_base.bean

sealed class PromotionState {
    object Uninitialized : PromotionState()

    object Loading : PromotionState()

    object Ready : PromotionState()

    data class Error(val error: Throwable) : PromotionState()
}
