/*
 * Unlocks the image message's card for the view model's botId through UnlockCardUseCase; failures
 * reach the caller.
 */
package app.chat2

import app.chat.ChatImageMessage
import com.cyvirel.fantasy.ui.chat.MsgViewModel
import usecase.UnlockCardUseCase

internal class ContentAccessCoroutine(private val viewModel: MsgViewModel, private val message: ChatImageMessage) {
    suspend fun run () {
        UnlockCardUseCase.execute(viewModel.botId, message.cardId)
    }

}
