/*
 * Stand-in for the Adjust SDK (not served here): it records the events that the app tracks, in
 * order, and whether an activity is resumed (the session state that onResume/onPause report).
 * Nothing is sent anywhere.
 */
package com.adjust.sdk

import java.util.Collections

object Adjust {
    val trackedEvents: MutableList<AdjustEvent> = Collections.synchronizedList(mutableListOf())

    @Volatile
    var resumed: Boolean = false
        private set

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        trackedEvents.add(event)
    }

    @JvmStatic
    fun onResume() {
        resumed = true
    }

    @JvmStatic
    fun onPause() {
        resumed = false
    }
}
