/*
 * Popup menu action that closes the popup and asks the view model to translate the message.
 */
package com.cyvirel.fantasy.ui.chat

import android.view.View
import android.widget.PopupWindow
import app.chat.BotTextMessage
import app.chat.ChatMessage

class ChatMessageActionListener(
    private val window: PopupWindow,
    private val activity: MsgActivity,
    private val message: ChatMessage
) : (View) -> Unit {
    override fun invoke(view: View) {
        window.dismiss()
        // Only bot text messages are translated; other types just close the popup.
        if (message is BotTextMessage) {
            activity.chatViewModel.translateMessage(message)
        }
    }
}
