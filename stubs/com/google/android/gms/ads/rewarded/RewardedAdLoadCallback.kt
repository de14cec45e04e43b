/*
 * Stand-in for Google Mobile Ads (not served here): receives the result of RewardedAd.load. The
 * stand-in always calls onAdLoaded, on the main thread.
 */
package com.google.android.gms.ads.rewarded

import com.google.android.gms.ads.LoadAdError

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(rewardedAd: RewardedAd) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
