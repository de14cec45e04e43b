/*
 * Routes one chat stream event into the view model. Received text is appended to the bot message,
 * and a failure goes to the send-result handler. The end of the stream starts a conversation-state
 * sync and, when translation is enabled, translates the reply.
 */
package app.chat2

import androidx.lifecycle.viewModelScope
import com.cyvirel.fantasy.ui.chat.MsgViewModel
import com.cyvirel.fantasy.ui.chat.SynchronizeConversationStateCoroutine
import app.chat.LoadingStateMessage
import app.chat.BotTextMessage
import app.chat.UserTextMessage
import app.chat.ChatStreamClient
import kotlinx.coroutines.launch

fun handleMessageEvent(
    viewModel: MsgViewModel,
    botChat: BotTextMessage,
    userMessage: UserTextMessage,
    loadingMessage: LoadingStateMessage,
    event: ChatStreamClient.ChatStreamEvent
) {
    // sending is true only for Start and Receiving, and it is reset to false by every other
    // event, including End and Failed.
    viewModel.sending =
        event is ChatStreamClient.ChatStreamEvent.Receiving || event is ChatStreamClient.ChatStreamEvent.Start
    when (event) {
        is ChatStreamClient.ChatStreamEvent.Receiving -> {
            viewModel.appendChunk(botChat, event)
        }

        is ChatStreamClient.ChatStreamEvent.Failed -> {
            viewModel.onSendFailed(userMessage, loadingMessage, event)
        }

        ChatStreamClient.ChatStreamEvent.End -> {
            viewModel.viewModelScope.launch {
                SynchronizeConversationStateCoroutine(viewModel, false, botChat, userMessage).run()
            }
            // Translation begins right after the sync coroutine is launched, without waiting for
            // it to finish.
            if (viewModel.isTranslate) {
                viewModel.translateMessage(botChat)
            }
        }

        else -> {
        }
    }
}
