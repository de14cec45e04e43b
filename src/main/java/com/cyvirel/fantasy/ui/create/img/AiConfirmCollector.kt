/*
 * Opens the AI generation confirmation dialog on the activity each time the flow emits.
 */
package com.cyvirel.fantasy.ui.create.img

import kotlinx.coroutines.flow.FlowCollector

/** Flow collector that shows the AI generation confirmation dialog on each emission */
class AiConfirmCollector<T>(private val activity: CreatorImgActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-Boolean emissions throw first.
        value as Boolean
        activity.showAiGenerationConfirmationDialog()
    }
}
