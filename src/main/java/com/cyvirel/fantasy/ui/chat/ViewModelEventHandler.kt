/*
 * Handles view-model events for the chat activity by reading the view model's botId; the event is
 * never read.
 */
package com.cyvirel.fantasy.ui.chat


class ViewModelEventHandler(private val activity: MsgActivity) {

    // Always ends in a NullPointerException
    fun handle(event: MsgEvent) {
        activity.chatViewModel.botId
        throw NullPointerException()
    }
}
