/*
 * Holds the state of one rewarded ad slot and loads its ads through the Google Mobile Ads SDK.
 * loadAd starts a 15-second timer on the main thread and passes the timer job, together with the
 * caller's callbacks, to a RewardedLoadCallback, so a load result can cancel the timer. preload
 * keeps the loaded ad in state and attaches a RewardedFullScreenCallback, which reports show
 * events back through this AdStore. Subclasses supply getShowCount and isEnabled, which decide
 * whether the slot loads.
 */
package app.advertising

import app.advertising.model.AdEvent
import app.advertising.model.AdState
import app.advertising.model.AdStore
import app.advertising.model.AdvertisementConfig
import app.core.AppContext
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class RewardedAdvertisement(protected val config: AdvertisementConfig) : Advertisement {

    /**
     * The store starts from a default AdState, and its event flow keeps one buffer slot beyond
     * what collectors have taken.
     */
    val state: AdStore = AdStore().also {
        it.state = AdState()
        it.events = MutableSharedFlow<AdEvent>(extraBufferCapacity = 1)
    }

    fun resetState() {
        state.state = state.state.copy(
            isLoading = false,
            error = null,
            rewardedAd = null
        )
    }

    fun getRewardedAd(): RewardedAd? = state.state.rewardedAd

    fun isLoading(): Boolean = state.state.isLoading

    /**
     * Returns false for an empty or whitespace-only ad unit id, or once the count reaches
     * maxShowCount; with maxShowCount 3, counts 0, 1 and 2 pass.
     */
    fun canShow(): Boolean {
        return !config.adUnitId.isBlank() && getShowCount() < config.maxShowCount
    }

    fun loadAd(
        onLoaded: (RewardedAd) -> Unit,
        onLoadFail: () -> Unit,
    ) {
        var ignoreCallback = false
        // Unless the load callback cancels this job first, after 15 seconds it emits Timeout and
        // calls onLoadFail.
        val timeoutJob = CoroutineScope(Dispatchers.Main).launch {
            delay(15_000) // 15 seconds timeout
            ignoreCallback = true
            state.emit(AdEvent.Timeout)
            onLoadFail()
        }
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(AppContext.get(), config.adUnitId, adRequest, RewardedLoadCallback(
            silent = { ignoreCallback },
            loadJob = timeoutJob,
            advertisement = this,
            onLoaded = onLoaded,
            onFailed = onLoadFail
        ))
    }

    fun preload() {
        if (!isEnabled()) return
        // Clearing the held ad first means getRewardedAd returns null until the new load succeeds.
        if (getRewardedAd() != null) {
            state.state = state.state.copy(rewardedAd = null)
        }
        loadAd(onLoaded = {
            it.fullScreenContentCallback = RewardedFullScreenCallback(this)
            state.state = state.state.copy(rewardedAd = it)
        }, onLoadFail = {})
    }

    /**
     * The full-screen callback calls this after a show ends or fails; it clears the error and
     * stores the current time in milliseconds.
     */
    fun recordShowEnd() {
        state.state = state.state.copy(error = null, lastShowEndTime = System.currentTimeMillis())
    }

    fun setLoading(value: Boolean) {
        state.state = state.state.copy(isLoading = value)
    }

    abstract fun getShowCount(): Int

    abstract fun isEnabled(): Boolean
}
