/*
 * Sends analytics events whose names contain "gps" to logEventImplicitly, but only in processes that drew
 * the sampling flag.
 */
package analytics2

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.InternalAppEventsLogger
import kotlin.random.Random

class GpsEventLogger(context: Context) {
    companion object {
        // Logging is enabled for only a small random sample of processes.
        private val sampleEnabled = Random.nextDouble() <= 0.0001
    }

    private val logger = InternalAppEventsLogger(context)

    fun logGpsEvent(params: Bundle?, eventName: String): Unit = when {
        sampleEnabled && "gps" in eventName -> {
            logger.logEventImplicitly(eventName, params)
        }
        else -> {
        }
    }
}
