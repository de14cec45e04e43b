package usecase

import app.storage.mmkv.MmkvLongReader
import com.cyvirel.fantasy_base.net.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The request runs on IO; nothing is caught, so failures reach the caller.
 */
suspend fun unlockAllCardUserCase(botId: Int) = withContext(Dispatchers.IO) {
    ApiClient.service.unlockAllCard(MmkvLongReader.singletonMap("bot_id", botId))
}
