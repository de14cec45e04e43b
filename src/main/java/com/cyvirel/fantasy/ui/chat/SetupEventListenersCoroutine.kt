/*
 * Keeps the scene dialog's list in step with its event stream: each SceneListChangedEvent's list
 * goes to applyScenarios, and every other event changes nothing.
 */
package com.cyvirel.fantasy.ui.chat

import app.chat2.MsgSceneDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class SetupEventListenersCoroutine(private val dialog: MsgSceneDialog) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes or the calling coroutine is cancelled; collectLatest
        // cancels a still-running handler when a newer event arrives.
        dialog.viewModel.msgFlow.collectLatest { event ->
            if (event is MsgEvent.SceneListChanged) {
                dialog.applyScenarios(event.list)
            } else {
                // Unlock events need no handling here.
                event is MsgEvent.SceneUnLock
            }
        }
    }
}
