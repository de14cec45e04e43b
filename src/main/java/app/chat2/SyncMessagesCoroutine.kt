/*
 * Tells the server the user entered the bot's chat and copies what it answers (free messages left,
 * intimacy, gems left) into the view model's chatInfo and the user's gem count, then emits chatInfo.
 */
package app.chat2

import app.config.UserWorker
import app.net.service.ApiClient
import com.cyvirel.fantasy.ui.chat.MsgViewModel

class SyncMessagesCoroutine(private val viewModel: MsgViewModel) {
    suspend operator fun invoke() {
        val response = ApiClient.botApi.enterBot(mapOf("bot_id" to viewModel.botId))
        viewModel.chatInfo.freeNum = response["free_num"] ?: viewModel.chatInfo.freeNum
        viewModel.chatInfo.intimacyValue = response["intimacy_value"] ?: viewModel.chatInfo.intimacyValue
        response["surplus"]?.let { UserWorker.updatePoint(it) }
        viewModel.chatInfoFlow.emit(viewModel.chatInfo)
    }
}
