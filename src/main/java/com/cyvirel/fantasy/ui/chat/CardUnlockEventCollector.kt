/*
 * Flow collector that forwards each card unlock event, as an IntListHolder, to the activity's
 * unlock handler.
 */
package com.cyvirel.fantasy.ui.chat

import app.init.IntListHolder

class CardUnlockEventCollector(private val activity: MsgActivity) : suspend (IntListHolder) -> Unit {
    override suspend fun invoke(unlockMessagesEvent: IntListHolder) {
        activity.handleCardUnlockEvent(unlockMessagesEvent)
    }
}
