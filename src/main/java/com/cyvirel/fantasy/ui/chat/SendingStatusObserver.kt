/*
 * Collects a chat-stream status flow into a SendingStatusCollector. It hands over the scope so the
 * collector can cancel it when sending stops.
 */
package com.cyvirel.fantasy.ui.chat

import app.chat.ChatStreamClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class SendingStatusObserver(
    private val flow: Flow<ChatStreamClient.ChatStreamEvent>,
    private val activity: MsgActivity
) {
    suspend fun observe(scope: CoroutineScope) {
        flow.collect(
            SendingStatusCollector(activity, scope)
        )
    }
}
