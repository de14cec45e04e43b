/*
 * Stand-in for Firebase Cloud Messaging (not served here): the base of the app's push receiver. Android
 * starts the subclass that the manifest registers, and each push message arrives in onMessageReceived.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onMessageReceived(message: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null
}

/** Stand-in for Firebase Cloud Messaging: one push message, with its data. */
class RemoteMessage(val data: Map<String, String>)
