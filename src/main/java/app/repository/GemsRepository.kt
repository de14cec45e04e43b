/*
 * The rewarded ads of the gems screens. currentState is the gems dialog's entry (ad_normal),
 * pageState the gems store page's (ad_buy_page), each read afresh: its unit id and label, how many
 * shows are left today (count) and whether one can run (isAvailable). purchase shows the entry's ad
 * and, once the reward is earned, counts the show and runs onRewarded, which reports it.
 */
package app.repository

import android.app.Activity
import app.ad.AdManager
import app.advertising.PurchaseDialogAdvertisement
import app.advertising.PurchasePageAdvertisement
import app.advertising.RewardedAdvertisement
import app.advertising.model.AdvertisementConfig
import app.advertising.model.AdvertisementType
import app.core.AppContext
import com.fantasychat.withai.R

class GemsRepository private constructor() {

    class Info(val unitId: String, val label: String)

    class State(val advertisement: RewardedAdvertisement, config: AdvertisementConfig) {
        val info = Info(config.adUnitId, AppContext.get().getString(R.string.gems_ad_label))

        private val maxShowCount = config.maxShowCount

        val isAvailable: Boolean
            get() = advertisement.isEnabled()

        fun count(): Int = (maxShowCount - advertisement.getShowCount()).coerceAtLeast(0)
    }

    val currentState: State
        get() = State(PurchaseDialogAdvertisement(0), AdvertisementConfig.forType(AdvertisementType.PURCHASE_DIALOG))

    val pageState: State
        get() = State(PurchasePageAdvertisement(0), AdvertisementConfig.forType(AdvertisementType.PURCHASE_PAGE))

    fun purchase(activity: Activity, state: State, onRewarded: () -> Unit) {
        AdManager.get().show(activity, state.advertisement) { rewarded ->
            if (rewarded) {
                state.advertisement.recordShow()
                onRewarded()
            }
        }
    }

    companion object {
        val instance: GemsRepository by lazy { GemsRepository() }
    }
}
