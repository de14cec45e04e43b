/*
 * Singleton holding an initialized flag; its init block hands lazy a lambda that builds
 * a cached thread pool.
 */
package app.gps

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

object GpsTopics {
    private val TAG = GpsTopics::class.java.toString()

    val initialized=AtomicBoolean(false)


    init {
        lazy{
            Executors.newCachedThreadPool()
        }
    }

}
