/*
 * Passes each chat-stream status event to the activity and locks message editing when a stream
 * starts. It cancels the given scope once the activity reports that observation should stop.
 */
package com.cyvirel.fantasy.ui.chat

import app.chat.ChatStreamClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

class SendingStatusCollector(
    private val activity: MsgActivity,
    private val scope: CoroutineScope
) : FlowCollector<ChatStreamClient.ChatStreamEvent>{

    override suspend fun emit(event: ChatStreamClient.ChatStreamEvent) {
        activity.updateUIForSendingStatus(event)
        if(event == ChatStreamClient.ChatStreamEvent.Start){
            activity.disableMessageEditing()
        }
        activity.shouldStopObservingStatus(event).takeIf { it }?.let {
            // This cancels the whole scope passed in, including any other coroutines running in
            // it.
            scope.cancel()
        }
    }
}
