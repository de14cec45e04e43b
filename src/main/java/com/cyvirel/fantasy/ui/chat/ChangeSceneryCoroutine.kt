/*
 * Applies the chosen scenario: its text goes into the shared chatInfo, which is emitted. The bot's
 * scenario list is then refetched before SceneChanged is emitted.
 */
package com.cyvirel.fantasy.ui.chat

import app.net.service.ApiClient
import com.cyvirel.fantasy_base.bean.ScenarioList

/**
 * 选择剧本
 */
internal class ChangeSceneryCoroutine(
    private val viewModel: MsgViewModel,
    private val scenarioList: ScenarioList
) {
    internal suspend fun invoke(){
        viewModel.chatInfo.sceneScenario = scenarioList.scenario ?: ""
        viewModel.chatInfoFlow.emit(viewModel.chatInfo)
        //重新请求scene 通知ui刷新
        val res=ApiClient.botApi.getScenarioList(mapOf("bot_id" to viewModel.botId))
        // This local val shadows the constructor's scenarioList, and a null list is stored as
        // empty.
        val scenarioList=res.list
        viewModel.scenarioList=scenarioList?: emptyList()
        viewModel.msgFlow.emit(MsgEvent.SceneChanged())
    }
}
