/*
 * Always enabled and always reports zero shows, yet each recorded show still adds one to the
 * stored dialog show count.
 */
package app.advertising

import app.advertising.model.AdvertisementConfig
import app.config.AdConfigStore

class DefaultAdvertisement(config: AdvertisementConfig) : RewardedAdvertisement(config) {

    override fun isEnabled(): Boolean {
        return true
    }

    override fun recordShow() {
        AdConfigStore.getInstance().setDialogShowTimes(AdConfigStore.getInstance().dialogShowTimes + 1)
    }

    override fun getShowCount(): Int {
        return 0
    }
}
