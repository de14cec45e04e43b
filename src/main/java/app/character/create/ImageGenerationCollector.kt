package app.character.create

import app.init.ImageGenerationEvent
import bus.EventFlows
import kotlinx.coroutines.flow.collectLatest

/**
 * Listens for [ImageGenerationEvent]s and refreshes the list adapter.
 */
class ImageGenerationCollector(private val fragment: RoleListSubFragment) {
    /**
     * Each event triggers a full adapter refresh; the event payload is ignored.
     */
    suspend fun collect() {
        EventFlows.forType(ImageGenerationEvent::class.java)
            .collectLatest {
                fragment.adapter.refresh()
            }
    }
}
