/*
 * Sends analytics events whose names contain "gps" to logger.a, but only in processes that drew
 * the sampling flag.
 */
package analytics2

import android.content.Context
import android.os.Bundle
import k0.r_2
import kotlin.random.Random

class GpsEventLogger(context: Context) {
    companion object {
        // Logging is enabled for only a small random sample of processes.
        private val sampleEnabled = Random.nextDouble() <= 0.0001
    }

    private val logger = r_2(context)

    fun logGpsEvent(params: Bundle?, eventName: String): Unit = when {
        sampleEnabled && "gps" in eventName -> {
            logger.a(params, eventName)
        }
        else -> {
        }
    }
}
