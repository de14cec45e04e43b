/*
 * Receives the SDK's load result for one loadAd call. On success or failure, unless silent (read
 * when the result arrives: the timeout has already fired), it cancels the timeout job, emits Loaded
 * or Failed to the advertisement's store, and then calls the matching caller callback.
 */
package app.advertising

import app.advertising.model.AdEvent
import app.core.AppContext
import app.utils.logError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.Job

class RewardedLoadCallback(
    private val silent: () -> Boolean,
    private val loadJob: Job,
    private val advertisement: RewardedAdvertisement,
    private val onLoaded: (RewardedAd) -> Unit,
    private val onFailed: () -> Unit
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Logging comes before the silent check, so every load failure is logged, even when the
        // rest is skipped.
        logError(AppContext.get(), loadAdError.message, "load_ad_error")
        if (!silent()) {
            loadJob.cancel()
            advertisement.state.emit(AdEvent.Failed(loadAdError.message))
            onFailed.invoke()
        }
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        super.onAdLoaded(rewardedAd)
        if (!silent()) {
            loadJob.cancel()
            advertisement.state.emit(AdEvent.Loaded)
            onLoaded.invoke(rewardedAd)
        }
    }
}
