package app.config

import app.network.ApiClient2

class ShareInviteDataCoroutine {
    suspend fun run() {
        val api = ApiClient2.api
        val shareData = api.fetchShareData(emptyMap())
        // Assigned only after a successful fetch; an exception keeps the previous value.
        ShareDataHolder.shareData = shareData
    }
}
