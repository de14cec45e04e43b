/*
 * Resets the creator form whenever the flow emits, ignoring what was emitted.
 */
package com.cyvirel.fantasy.ui.create.img

import kotlinx.coroutines.flow.FlowCollector

/** Flow collector that resets the form on each emission */
class ResetFormCollector<T>(private val activity: CreatorImgActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-Boolean emissions throw here.
        value as Boolean
        activity.resetFormToDefaults()
    }
}
