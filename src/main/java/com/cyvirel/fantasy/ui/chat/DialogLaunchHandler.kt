/*
 * Ignores the dialog and orders the chat download through orderChatDownload, launched in
 * viewModelScope so that cancelling the activity's lifecycle scope does not cancel it.
 */
package com.cyvirel.fantasy.ui.chat

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DialogLaunchHandler(
    private val activity: MsgActivity,
) : (Dialog) -> Unit {

    override fun invoke(dialog: Dialog) {
        activity.lifecycleScope.launch {
            activity.chatViewModel.run { viewModelScope.launch { orderChatDownload() } }
        }
    }
}
