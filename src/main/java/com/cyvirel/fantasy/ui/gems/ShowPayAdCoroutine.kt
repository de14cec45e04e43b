/*
 * Reports the watched ad_in_buy_page ad through GemsActivity's view model, with a callback that
 * calls setAdLayout.
 */
package com.cyvirel.fantasy.ui.gems

fun showPayAdCoroutine(activity: GemsActivity) {
    activity.viewModel
        .reportAdWatched("ad_in_buy_page") {
            activity.setAdLayout()
        }
}
