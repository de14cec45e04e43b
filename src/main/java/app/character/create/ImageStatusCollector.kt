/*
 * Collects ImageStatusEvent from FlowBus in the caller's coroutine, refreshing the fragment's list
 * adapter whenever one arrives.
 */
package app.character.create

import app.init.ImageStatusEvent
import event.bus.FlowBus
import kotlinx.coroutines.flow.collectLatest

/**
 * Listens for [ImageStatusEvent]s and refreshes the list adapter.
 */
class ImageStatusCollector(private val fragment: RoleListSubFragment) {
    suspend fun collect() {
        FlowBus.eventFlow<ImageStatusEvent>()
            .collectLatest {
                fragment.adapter.refresh()
            }
    }
}
