/*
 * Popup menu action that removes a chat message through the view model, then closes the popup.
 */
package com.cyvirel.fantasy.ui.chat

import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.viewModelScope
import app.chat.ChatMessage
import app.coroutine.launchSafely

class DeleteMessageClickListener(
    private val window: PopupWindow,
    private val activity: MsgActivity,
    private val message: ChatMessage
) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = activity.chatViewModel
        // The removal runs in viewModelScope, so it continues after the popup is dismissed and the
        // click returns.
        viewModel.viewModelScope.launchSafely { RemoveMessageItemCoroutine(message, viewModel).invoke() }
        window.dismiss()
    }
}
