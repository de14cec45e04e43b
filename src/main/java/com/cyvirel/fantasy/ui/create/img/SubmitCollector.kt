/*
 * Starts a generation request on the activity for every flow emission, whatever its value.
 */
package com.cyvirel.fantasy.ui.create.img

import kotlinx.coroutines.flow.FlowCollector

/** Flow collector that submits a generation request on each emission */
class SubmitCollector<T>(private val activity: CreatorImgActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-Boolean values throw.
        value as Boolean
        activity.submitGenerationRequest()
    }
}
