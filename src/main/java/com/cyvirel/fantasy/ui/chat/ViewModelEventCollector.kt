/*
 * Flow collector that starts a moment whenever the view model's current isBusy is false, whatever
 * flag is emitted.
 */
package com.cyvirel.fantasy.ui.chat

class ViewModelEventCollector(private val activity: MsgActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isBusy: Boolean) {
        if (activity.chatViewModel.sending) return
        activity.startMoment()
    }
}
