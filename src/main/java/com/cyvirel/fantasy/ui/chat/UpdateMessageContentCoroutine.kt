/*
 * Saves an edited bot reply on the server first, so a failing call changes nothing locally, then
 * updates the message, launches a database update without awaiting it, and emits MessageReceived.
 */
package com.cyvirel.fantasy.ui.chat

import app.chat.BotTextMessage
import com.cyvirel.fantasy_base.dao.msg.UpdateMessageContinuation
import coroutine.AppScope
import kotlinx.coroutines.launch
import app.net.service.ApiClient

class UpdateMessageContentCoroutine(
    private val message: BotTextMessage,
    private val reply: String,
    private val viewModel: MsgViewModel,
) {
    suspend fun run() {
        val formattedParams = mapOf(
            "chat_id" to message.id,
            "reply" to reply,
        )

        ApiClient.botApi.updateReply(formattedParams)

        message.reply = reply

        AppScope.scope.launch(
            block =
            UpdateMessageContinuation(id = message.id) {
                // The qualified this picks the new reply string rather than the stored record's
                // own reply field.
                this.reply = this@UpdateMessageContentCoroutine.reply
            },
        )
        viewModel.eventFlow.emit(MsgEvent.MessageReceived(message))
    }
}
