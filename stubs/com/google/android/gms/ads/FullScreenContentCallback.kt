/*
 * Stand-in for Google Mobile Ads (not served here): the events of a shown full-screen ad. A shown
 * RewardedAd of the stand-in reports an impression and then its dismissal.
 */
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}

    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdImpression() {}
}
