/*
 * Popup menu action that starts a moment from the chosen message.
 */
package com.cyvirel.fantasy.ui.chat

import android.view.View
import android.widget.PopupWindow
import app.chat.ChatMessage

class MomentClickListener(
    private val window: PopupWindow,
    private val activity: MsgActivity,
    private val message: ChatMessage
) : (View) -> Unit {
    override fun invoke(view: View) {
        // While busy it returns before dismissing, so the popup stays open.
        if (activity.chatViewModel.sending) return
        activity.startMoment(message)
        window.dismiss()
    }
}
