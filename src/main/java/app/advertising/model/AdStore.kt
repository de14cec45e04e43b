/*
 * Holds a slot's AdState and its stream of AdEvents. readyState follows whether a loaded ad is
 * held (isReady), so screens can enable their ad entries as it changes.
 */
package app.advertising.model

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AdStore {
    private val ready = MutableStateFlow(false)

    val readyState: StateFlow<Boolean> = ready.asStateFlow()

    var state: AdState = AdState()
        set(value) {
            field = value
            ready.value = value.rewardedAd != null
        }

    var events: MutableSharedFlow<AdEvent> = MutableSharedFlow()

    val isReady: Boolean
        get() = state.rewardedAd != null

    /** Emits without suspending; the SDK callbacks call it. */
    fun emit(event: AdEvent) {
        events.tryEmit(event)
    }
}
