/*
 * Stand-in for Google Mobile Ads (not served here): a rewarded ad that loads at once (onAdLoaded
 * is posted to the main thread) and, when shown, completes with its reward: it reports an
 * impression, gives the listener a RewardItem and then reports the dismissal, each on the main
 * thread, so that the app's own reward code runs. No ad is displayed.
 */
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener

class RewardedAd private constructor() {

    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity, onUserEarnedRewardListener: OnUserEarnedRewardListener) {
        mainHandler.post {
            fullScreenContentCallback?.onAdImpression()
            onUserEarnedRewardListener.onUserEarnedReward(RewardItem(1, ""))
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) {
            mainHandler.post { loadCallback.onAdLoaded(RewardedAd()) }
        }
    }
}
