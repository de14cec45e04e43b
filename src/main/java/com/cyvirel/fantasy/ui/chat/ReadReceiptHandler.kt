/*
 * Acts only on pairs whose first value is the open bot's id. While the screen is resumed, it loads
 * the task image once per key, and it refreshes chat state whether or not the screen is resumed.
 */
package com.cyvirel.fantasy.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.chat2.TaskImageCache
import app.init.SizePair
import kotlinx.coroutines.launch

class ReadReceiptHandler(private val activity: MsgActivity) {
    fun handle(receipt: SizePair) {
        val viewModel = activity.chatViewModel
        if (receipt.first == viewModel.botId) {
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                // taskSet records keys that have already been started, so a repeated receipt does
                // not load the same image twice. The key is marked before the load is launched.
                if (TaskImageCache.taskSet.get(receipt.second, false)) return
                TaskImageCache.taskSet.put(receipt.second, true)
                viewModel.viewModelScope.launch {
                    viewModel.loadTaskImage(receipt.second)
                }
            }
            // This refresh also runs when the screen is not resumed.
            viewModel.viewModelScope.launch {
                viewModel.refreshChatState()
            }
        }
    }
}
