/*
 * What a rewarded-ad place runs with: its AdMob unit id (from the ad config the app fetched,
 * AdConfigStore.fantasyAdIds), how many shows a day it allows and, for the chat page, the seconds
 * between its reminders (both from the user info). enabled() says whether a unit id is set.
 */
package app.advertising.model

import app.config.AdConfigStore
import app.config.UserWorker

class AdvertisementConfig(
    val adUnitId: String,
    val maxShowCount: Int = Int.MAX_VALUE,
    val notifyIntervalSeconds: Int = 0,
) {
    fun enabled(): Boolean = adUnitId.isNotBlank()

    companion object {
        fun forType(type: AdvertisementType): AdvertisementConfig {
            val ids = AdConfigStore.getInstance().fantasyAdIds
            val user = UserWorker.getUserInfo()
            return when (type) {
                AdvertisementType.SIGN_IN -> AdvertisementConfig(ids?.signIn.orEmpty())
                AdvertisementType.PURCHASE_DIALOG -> AdvertisementConfig(ids?.normal.orEmpty(), user?.adNormalMaxNum ?: 0)
                AdvertisementType.PURCHASE_PAGE -> AdvertisementConfig(ids?.buy.orEmpty(), user?.adBuyPageMaxNum ?: 0)
                AdvertisementType.CHAT_GIFT -> AdvertisementConfig(
                    ids?.chat.orEmpty(),
                    notifyIntervalSeconds = user?.adChatPageInterval ?: 0
                )
            }
        }
    }
}
