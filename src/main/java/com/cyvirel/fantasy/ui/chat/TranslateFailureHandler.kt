/*
 * Error callback for translateMessage: it clears the translating flag and emits the message again,
 * so collectors see it is no longer pending.
 */
package com.cyvirel.fantasy.ui.chat

import app.chat.BotTextMessage

class TranslateFailureHandler(val messageToTranslate: BotTextMessage, val viewModel: MsgViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        messageToTranslate.isTranslating = false
        viewModel.msgFlow.tryEmit(MsgEvent.MessageReceived(messageToTranslate))

    }
}
