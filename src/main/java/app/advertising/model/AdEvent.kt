/*
 * What happened to a slot's ad: loaded, failed (to load or to show) with the SDK's message, timed
 * out while loading, shown (impression), clicked, or closed.
 */
package app.advertising.model

sealed class AdEvent {
    object Loaded : AdEvent()
    data class Failed(val message: String) : AdEvent()
    object Timeout : AdEvent()
    object Impression : AdEvent()
    object Clicked : AdEvent()
    object Dismissed : AdEvent()
}
