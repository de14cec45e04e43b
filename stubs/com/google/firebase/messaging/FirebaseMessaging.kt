/*
 * Stand-in for Firebase Cloud Messaging (not served here): it records the topics that the app
 * unsubscribes from, in order, and completes each request at once.
 */
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Collections

class FirebaseMessaging private constructor() {

    val unsubscribedTopics: MutableList<String> = Collections.synchronizedList(mutableListOf())

    fun unsubscribeFromTopic(topic: String): Task<Void> {
        unsubscribedTopics.add(topic)
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
