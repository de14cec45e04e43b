/*
 * Flow collector that passes every ChatInfo emission to the activity's profile update.
 */
package com.cyvirel.fantasy.ui.chat

import app.chat.ChatInfo

class ChatInfoChangeCollector(private val activity: MsgActivity) : suspend (ChatInfo) -> Unit {
    override suspend fun invoke(info: ChatInfo) {
        activity.updateChatProfile(info)
    }

}
