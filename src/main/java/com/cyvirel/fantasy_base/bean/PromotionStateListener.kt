/*
 * Told each time the promotion state changes, and once with the current state when it starts
 * observing.
 */
package com.cyvirel.fantasy_base.bean

fun interface PromotionStateListener {
    fun onStateChanged(state: PromotionState)
}
