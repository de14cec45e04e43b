/*
 * Fetches the bot's scenario list and stores it on the view model, with null becoming empty. It
 * then sets chatInfo.scenario to the cached character name, keeping the current value when the
 * name is empty or missing. chatInfo.sceneScenario gets the text of the listed entry whose id
 * matches the saved chat scene. chatInfo is emitted before SceneListChanged.
 */
package com.cyvirel.fantasy.ui.chat

import app.character.cache.CharacterCacheService
import app.config.AppSettings
import app.net.service.ApiClient
import com.cyvirel.fantasy_base.bean.ScenarioList
import kotlinx.coroutines.coroutineScope

/**
 * 请求 剧本场景信息
 */

internal class ReqScenarioListCoroutine(
    private val viewModel: MsgViewModel
) {
    internal suspend fun invoke() {
        coroutineScope {
            val characterId = viewModel.botId
            val map = mapOf("bot_id" to characterId)
            val res = ApiClient.botApi.getScenarioList(map)
            // A null list becomes empty.
            val scenarioList: List<ScenarioList> = res.list ?: emptyList()
            viewModel.scenarioList = scenarioList
            //scenario 取角色名，sceneScenario 取已保存id对应的场景
            val characterName =
                CharacterCacheService.getCharacter(characterId)?.name ?: ""
            //角色名为空时沿用当前的scenario
            val validScenario = viewModel.chatInfo.scenario
            val scenario = if (characterName.isEmpty()) validScenario else characterName
            val sceneScenarioId = AppSettings.getChatScene(characterId)
            // If the saved id is 3 and the list holds ids 1 and 2, sceneScenario becomes an empty
            // string.
            val sceneScenario = scenarioList.find { it.id == sceneScenarioId }?.scenario ?: ""
            //重置完chatInfo 发射一次info
            viewModel.chatInfo.apply {
                this.scenario = scenario
                this.sceneScenario = sceneScenario
            }
            viewModel.chatInfoFlow.emit(viewModel.chatInfo)
            //通知场景列表已经请求
            viewModel.msgFlow.emit(MsgEvent.SceneListChanged(scenarioList))
        }
    }
}
