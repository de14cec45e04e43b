/*
 * Calls the chat API to unlock a scenario for the view model's bot, sending 0 when the scenario id
 * is null; SceneUnLock is emitted only after the call returns.
 */
package com.cyvirel.fantasy.ui.chat

import com.cyvirel.fantasy_base.bean.ScenarioList
import app.net.service.ApiClient

class UnlockSceneryCoroutine(
    private val viewModel: MsgViewModel,
    private val scenario: ScenarioList,
) {
    suspend fun run() {
        ApiClient.botApi.unlockScenery(
            mapOf(
                "bot_id" to viewModel.botId,
                "scenario_id" to (scenario.id ?: 0),
            ),
        )
        viewModel.msgFlow.emit(MsgEvent.SceneUnLock)
    }
}
