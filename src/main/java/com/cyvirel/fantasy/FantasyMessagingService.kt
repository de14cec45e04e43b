/*
 * The app's push receiver: a message's data ("name", "content", "image", "type", "bot_id") becomes a
 * StatusMap on FlowBus, which BaseFantasyActivity shows in its status banner over the open screen.
 */
package com.cyvirel.fantasy

import androidx.core.os.bundleOf
import app.init.StatusMap
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import event.bus.FlowBus

class FantasyMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val type = data["type"]?.toIntOrNull() ?: -1
        val extras = bundleOf(
            "name" to data["name"], "content" to data["content"], "image" to data["image"],
            "type" to type, "bot_id" to (data["bot_id"]?.toIntOrNull() ?: 0)
        )
        FlowBus.post(StatusMap(type, extras))
    }
}
