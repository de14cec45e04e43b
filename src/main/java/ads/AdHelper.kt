/*
 * Keeps the chat page's rewarded ad (ad_chat_page) loaded: init, called as the app starts,
 * schedules its first load for when start-up is done; getAdState tells whether one is ready
 * (isReady, and readyState as it changes).
 */
package ads

import android.os.Handler
import android.os.Looper
import app.advertising.ChatGiftAdvertisement
import app.advertising.model.AdStore

class AdHelper private constructor() {

    private val advertisement by lazy { ChatGiftAdvertisement(0) }

    fun getAdState(): AdStore = advertisement.state

    companion object {
        private val instance = AdHelper()

        fun getInstance(): AdHelper = instance

        fun init() {
            // Posted: the ad config and storage are read once the application has been set up.
            Handler(Looper.getMainLooper()).post { instance.advertisement.preload() }
        }
    }
}
