/*
 * Resets a conversation. It first awaits the server call that deletes the bot's chats for its
 * saved scene. It then launches the local clear in AppScope without waiting for it, so
 * ResetMessages may be emitted before local messages are gone.
 */
package com.cyvirel.fantasy.ui.chat

import app.config.AppSettings
import app.net.service.ApiClient
import com.cyvirel.fantasy_base.dao.msg.clearMessage
import app.coroutine.AppScope
import app.coroutine.CoroutineLauncher

/**
 * 重置会话
 */
internal class ClearConversationCoroutine(private val viewModel: MsgViewModel) {

    internal suspend fun invoke(){
        val characterId=viewModel.botId
        // The scene id saved for this character decides which scenario's chats the server deletes.
        val sceneryId: Int = AppSettings.getChatScene(characterId)
        val map = mapOf(
            "bot_id" to characterId,
            "scenario_id" to sceneryId,
        )
        //1 接口 清除服务端会话
        ApiClient.botApi.deleteAllChats(map)

        //2 清除本地会话
        CoroutineLauncher.launch(AppScope) { clearMessage(characterId) }
        viewModel.msgFlow.emit(MsgEvent.ResetMessages)
    }
}
