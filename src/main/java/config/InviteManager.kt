/*
 * Reads the Play install referrer once and keeps it under "install_refers" (AppSettings.installRefers),
 * so the invite that brought the user can be reported later. Called from the home screen on start;
 * when a referrer is already stored, or the Play Store's referrer service is not there, it does nothing.
 */
package config

import app.config.AppSettings
import app.core.AppContext
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

object InviteManager {

    fun checkReferrer() {
        if (AppSettings.installRefers.isNotEmpty()) return
        val client = InstallReferrerClient.newBuilder(AppContext.get()).build()
        runCatching {
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        val referrer = runCatching { client.installReferrer.installReferrer }.getOrNull()
                        if (!referrer.isNullOrEmpty()) {
                            AppSettings.getStorage().put(referrer, "install_refers")
                        }
                    }
                    client.endConnection()
                }

                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        }
    }
}
