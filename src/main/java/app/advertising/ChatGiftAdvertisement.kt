/*
 * A chat-gift rewarded slot that is always enabled, counts no shows, and can send repeated
 * notification pulses while a load runs.
 */
package app.advertising

import app.advertising.model.AdvertisementConfig
import app.advertising.model.AdvertisementType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ChatGiftAdvertisement(index: Int) : RewardedAdvertisement(
    config = AdvertisementConfig.forType(AdvertisementType.CHAT_GIFT)
) {

    var job: Job? = null
    var notified = true

    /**
     * With no replay and one slot that drops the oldest value, tryEmit never fails and a slow
     * collector holds at most one pending pulse.
     */
    val notifications = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun startSendingNotifications() {
        job = CoroutineScope(Dispatchers.Main).launch {
            // The check runs before each wait, so a pulse still goes out if loading ends during
            // the wait; notifyIntervalSeconds 5 gives 5000 ms between pulses.
            while (isLoading()) {
                delay(config.notifyIntervalSeconds * 1000L)
                notifications.tryEmit(true)
                notified = true
            }
        }
    }

    override fun recordShow() {

    }

    override fun getShowCount(): Int {
        return 0
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
