/*
 * Relays clicks and long-clicks on chat messages to the activity, and recomputes the image filter
 * button's selected state from the adapter's current messages. onMessagesChanged is called by the
 * adapter's listener after items are inserted or removed.
 */
package com.cyvirel.fantasy.ui.chat

import android.view.View
import app.chat.BotTextMessage
import app.chat.ChatImageMessage
import app.chat.ChatMessage
import app.chat.UserTextMessage

class MessageActionListener(val activity: MsgActivity) {
    fun onImageClick(imageMessage: ChatImageMessage) {
        activity.handleImageMessageClick(imageMessage)
    }

    fun onMessagesChanged() {
        val messages = activity.messageListAdapter.messages
        // Four or fewer messages count whatever their type; a longer list counts only user and bot
        // text messages, capped at four. With six messages of which three are text, now has 3
        // entries and the button is deselected.
        val now = if (messages.size <= 4) messages.toList() else buildList {
            messages.forEach { message ->
                if (message !is UserTextMessage && message !is BotTextMessage) return@forEach
                this.add(message)
            }
        }.take(4)
        if (now.size >= 4) {
            activity.mBinding.ivMoment.isSelected = true
        } else {
            activity.mBinding.ivMoment.isSelected = false
        }
    }

    fun onMessageLongClick(
        targetView: View,
        message: ChatMessage
    ) {
        activity.showMessageContextMenu(targetView, message)
    }
}
