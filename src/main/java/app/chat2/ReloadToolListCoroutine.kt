/*
 * The tool menu's confirmed chat download: asks the view model to order the chat file
 * (orderChatDownload), which then leads to the downloads screen. Runs in the view model's scope,
 * so it outlives the tool dialog that started it.
 */
package app.chat2

import com.cyvirel.fantasy.ui.chat.MsgViewModel
import kotlinx.coroutines.CoroutineScope

class ReloadToolListCoroutine(private val viewModel: MsgViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.orderChatDownload()
    }
}
