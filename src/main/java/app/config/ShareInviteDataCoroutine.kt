/*
 * Fetches share data from the bot API with empty parameters and stores the result in
 * ShareDataHolder.
 */
package app.config

import app.net.service.ApiClient

class ShareInviteDataCoroutine {
    suspend fun run() {
        val api = ApiClient.botApi
        val shareData = api.getShareData(emptyMap())
        ShareDataHolder.shareData = shareData
    }
}
