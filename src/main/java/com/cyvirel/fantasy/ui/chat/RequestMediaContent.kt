/*
 * Fetches a chat image for the view model's bot and its current scene, then updates the gem
 * balance (point), the unlock state and the message list.
 */
package com.cyvirel.fantasy.ui.chat

import app.net.service.ApiClient
import event.bus.FlowBus
import com.cyvirel.fantasy_base.dao.msg.insertMessage
import app.coroutine.AppScope
import app.coroutine.launchSafely
import app.init.RefreshEvent
import app.config.AppSettings
import app.config.UserWorker

suspend fun MsgViewModel.requestMediaContent() {
    val botId = this.botId
    val scenarioId = AppSettings.getChatScene(botId)
    val params = mapOf("bot_id" to botId, "scenario_id" to scenarioId)
    val response = ApiClient.botApi.getChatImage(params)
    UserWorker.updatePoint(response.surplus)
    FlowBus.post(RefreshEvent())
    if (response.unlock == true) {
        updateCharacterUnlock(response.cardId)
    }
    response.botId = botId
    // Insertion is launched in AppScope rather than awaited, so the reply card is emitted without
    // waiting for it.
    AppScope.launchSafely {
        insertMessage(response)
    }
    val msgCard = response.buildReplyCard()
    msgCard?.let { msgFlow.emit(MsgEvent.MessageReceived(it)) }
}
