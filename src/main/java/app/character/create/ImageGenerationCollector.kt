/*
 * Collects ImageGenerationEvent from FlowBus in the caller's coroutine and refreshes the
 * fragment's list adapter on each event.
 */
package app.character.create

import app.init.ImageGenerationEvent
import event.bus.FlowBus
import kotlinx.coroutines.flow.collectLatest

/**
 * Listens for [ImageGenerationEvent]s and refreshes the list adapter.
 */
class ImageGenerationCollector(private val fragment: RoleListSubFragment) {
    suspend fun collect() {
        FlowBus.eventFlow<ImageGenerationEvent>()
            .collectLatest {
                fragment.adapter.refresh()
            }
    }
}
