/*
 * Sends a buy-all-cards request for one bot on the IO dispatcher.
 */
package usecase

import app.net.service.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun unlockAllCardUserCase(botId: Int) = withContext(Dispatchers.IO) {
    ApiClient.botApi.buyAllCard(mapOf("bot_id" to botId))
}
