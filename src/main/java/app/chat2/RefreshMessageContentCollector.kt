/*
 * Reacts to stream events for one bot reply. Start and Receiving mark the view model as streaming,
 * and Receiving chunks are appended to the reply. End starts a conversation sync and an optional
 * translation. Failed restores the given content and reports the error. Both End and Failed cancel
 * the collecting scope, which ends collection.
 */
package app.chat2

import androidx.lifecycle.viewModelScope
import app.chat.BotTextMessage
import app.chat.ChatStreamClient
import app.chat.UserTextMessage
import app.network.SharedState
import app.ui.base.AppToasts
import com.cyvirel.fantasy.ui.chat.MsgEvent
import com.cyvirel.fantasy.ui.chat.MsgViewModel
import com.cyvirel.fantasy.ui.chat.SynchronizeConversationStateCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import app.coroutine.CoroutineLauncher

internal class RefreshMessageContentCollector(private val viewModel: MsgViewModel, private val item: BotTextMessage,
                                              private val message:UserTextMessage?, private val scope: CoroutineScope, private val content:String) :
    FlowCollector<ChatStreamClient.ChatStreamEvent>
{
    override suspend fun emit(value: ChatStreamClient.ChatStreamEvent) {
        // This runs for every event, so isStreaming is false after End or Failed.
        val isStreaming = value.run { this is ChatStreamClient.ChatStreamEvent.Receiving || this is ChatStreamClient.ChatStreamEvent.Start }
        viewModel.sending = isStreaming

        if (value == ChatStreamClient.ChatStreamEvent.End) {
            // The sync is launched on viewModelScope, so it is not stopped by the scope
            // cancellation that follows.
            CoroutineLauncher.launch(viewModel.viewModelScope) {
                SynchronizeConversationStateCoroutine(viewModel, true, item, message).run()
            }
            if (viewModel.isTranslate) {
                viewModel.translateMessage(item)
            }
            scope.cancel()
        } else if (value is ChatStreamClient.ChatStreamEvent.Failed) {
            // The reply is reset to the content passed in and announced again through
            // MessageReceivedEvent.
            item.content = content
            viewModel.msgFlow.tryEmit(MsgEvent.MessageReceived(item))
            val errorCode = value.errorCode
            val errorMessage = value.errorMessage
            // Code -1 shows the message and also broadcasts the code on SharedState.messageFlow.
            // Code 0 only shows the message, and other codes show nothing.
            when (errorCode) {
                -1 -> {
                    AppToasts.showMessage(errorMessage)
                    SharedState.messageFlow.tryEmit(errorCode)
                }
                0 -> AppToasts.showMessage(errorMessage)
                else -> Unit
            }

            scope.cancel()
        } else if (value is ChatStreamClient.ChatStreamEvent.Receiving) {
            viewModel.appendChunk(item,value)
        } else {
            value == ChatStreamClient.ChatStreamEvent.Start
        }
    }
}
