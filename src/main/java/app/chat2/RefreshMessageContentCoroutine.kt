/*
 * Streams one bot reply by collecting the client's eventChannel with a
 * RefreshMessageContentCollector. The caller's scope is handed over so the collector can cancel it
 * on End or Failed.
 */
package app.chat2

import app.chat.BotTextMessage
import app.chat.ChatStreamClient
import app.chat.UserTextMessage
import com.cyvirel.fantasy.ui.chat.MsgViewModel
import kotlinx.coroutines.CoroutineScope

internal class RefreshMessageContentCoroutine(private val contentSource: ChatStreamClient, private val viewModel: MsgViewModel,
                                              private val item: BotTextMessage, private val message:UserTextMessage?, private val content:String) {
    suspend fun run(scope: CoroutineScope) {
        val collector = RefreshMessageContentCollector(viewModel, item, message, scope, content)
        // collect suspends until the flow completes or the scope is cancelled.
        contentSource.eventChannel.collect(collector)
    }
}
