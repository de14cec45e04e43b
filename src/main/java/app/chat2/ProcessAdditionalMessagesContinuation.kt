/*
 * Fetches the num newest messages of the view model's bot and scene from the server, the ones
 * newer than the local history, and stores them in the message database before returning them
 * (newest first).
 */
package app.chat2

import app.config.AppSettings
import app.net.service.ApiClient
import com.cyvirel.fantasy.ui.chat.MsgViewModel
import com.cyvirel.fantasy_base.dao.msg.LocaleMessage
import com.cyvirel.fantasy_base.dao.msg.insertMessages
import kotlinx.coroutines.CoroutineScope

class ProcessAdditionalMessagesContinuation(
    private val num: Int,
    private val viewModel: MsgViewModel
) : suspend (CoroutineScope) -> List<LocaleMessage> {
    override suspend fun invoke(scope: CoroutineScope): List<LocaleMessage> {
        val messages = ApiClient.botApi.getMessages(
            mapOf("bot_id" to viewModel.botId, "size" to num, "last_id" to Int.MAX_VALUE, "scenario_id" to AppSettings.getChatScene(viewModel.botId))
        )
        insertMessages(messages)
        return messages
    }
}
