/*
 * Saves an edited bot reply on the server first, so a failing call changes nothing locally, then
 * updates the message, launches a database update without awaiting it, and emits MessageReceived.
 */
package com.cyvirel.fantasy.ui.chat

import app.chat.BotTextMessage
import com.cyvirel.fantasy_base.dao.msg.updateMessage
import app.coroutine.AppScope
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

        message.content = reply

        AppScope.launch {
            updateMessage(message.id) {
                it.reply = reply
            }
        }
        viewModel.msgFlow.emit(MsgEvent.MessageReceived(message))
    }
}
