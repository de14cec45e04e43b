/*
 * Shows rewarded ads. config is the check-in's ad place; show runs a slot's ad (the one it holds,
 * else a fresh load) and tells the callback true once the user has earned the reward, false when no
 * ad loads.
 */
package app.ad

import android.app.Activity
import app.advertising.DefaultAdvertisement
import app.advertising.RewardedAdvertisement
import app.advertising.RewardedFullScreenCallback
import app.advertising.model.AdvertisementConfig
import app.advertising.model.AdvertisementType
import com.google.android.gms.ads.rewarded.RewardedAd

class AdManager private constructor() {

    /** The check-in ad's place, read afresh from the ad config. */
    val config: AdvertisementConfig
        get() = AdvertisementConfig.forType(AdvertisementType.SIGN_IN)

    fun show(activity: Activity, config: AdvertisementConfig, callback: (Boolean) -> Unit) {
        show(activity, DefaultAdvertisement(config), callback)
    }

    fun show(activity: Activity, advertisement: RewardedAdvertisement, callback: (Boolean) -> Unit) {
        val loaded = advertisement.getRewardedAd()
        if (loaded != null) {
            play(activity, advertisement, loaded, callback)
            return
        }
        advertisement.setLoading(true)
        advertisement.loadAd(
            onLoaded = {
                advertisement.setLoading(false)
                it.fullScreenContentCallback = RewardedFullScreenCallback(advertisement)
                play(activity, advertisement, it, callback)
            },
            onLoadFail = {
                advertisement.setLoading(false)
                callback(false)
            }
        )
    }

    private fun play(
        activity: Activity,
        advertisement: RewardedAdvertisement,
        ad: RewardedAd,
        callback: (Boolean) -> Unit
    ) {
        // An ad is shown once, so the slot lets go of it.
        advertisement.state.state = advertisement.state.state.copy(rewardedAd = null)
        ad.show(activity) { callback(true) }
    }

    companion object {
        private val instance = AdManager()

        fun get(): AdManager = instance
    }
}
