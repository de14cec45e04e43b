/*
 * Requests the ad_in_buy_page ad from GemsActivity's view model, with a callback that calls
 * setAdLayout.
 */
package com.cyvirel.fantasy.ui.gems

fun showPayAdCoroutine(activity: GemsActivity) {
    activity.viewModel
        .loadAd("ad_in_buy_page") {
            activity.setAdLayout()
        }
}
