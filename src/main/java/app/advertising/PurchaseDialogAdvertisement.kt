/*
 * A purchase-dialog slot that is enabled only while canShow passes. Its count is the stored dialog
 * show times, and recordShow raises it by one, so loads stop once the count reaches maxShowCount.
 */
package app.advertising

import app.advertising.model.AdvertisementConfig
import app.advertising.model.AdvertisementType
import app.config.AdConfigStore

class PurchaseDialogAdvertisement(index: Int) : RewardedAdvertisement(
    config = AdvertisementConfig.forType(AdvertisementType.PURCHASE_DIALOG)
) {

    override fun isEnabled(): Boolean {
        return canShow()
    }

    override fun recordShow() {
        AdConfigStore.getInstance().setDialogShowTimes(AdConfigStore.getInstance().dialogShowTimes + 1)
    }

    override fun getShowCount(): Int {
        return AdConfigStore.getInstance().dialogShowTimes
    }
}
