/*
 * Reports a "click" action for the given bot id through the system API's reportEvent; any error
 * propagates to the caller.
 */
package app.config

import app.net.service.NetworkApiHolder

class ReportEventCoroutine(
    private val botId: Int,
) {
    suspend fun run() {
        val params = mapOf<String, Any>(
            "bot_id" to botId,
            "action" to "click",
        )
        NetworkApiHolder.systemApi.reportEvent(params)
    }
}
