/*
 * A purchase-page slot that is enabled only while canShow passes. Its count is the stored page
 * show times, and recordShow raises it by one per show, so loads stop once the count reaches
 * maxShowCount.
 */
package app.advertising

import app.advertising.model.AdvertisementConfig
import app.advertising.model.AdvertisementType
import app.config.AdConfigStore

class PurchasePageAdvertisement(index: Int) : RewardedAdvertisement(
    config = AdvertisementConfig.forType(AdvertisementType.PURCHASE_PAGE)
) {

    override fun isEnabled(): Boolean {
        return canShow()
    }

    override fun recordShow() {
        val pageShowTimes = AdConfigStore.getInstance().pageShowTimes + 1
        AdConfigStore.getInstance().pageShowTimes = pageShowTimes
    }

    override fun getShowCount(): Int {
        return AdConfigStore.getInstance().pageShowTimes
    }
}
