/*
 * Deletes one message on the server and locally, then emits MessageDeleted with it. The server is
 * only called for ids of zero or more. The local delete always runs, picked by isUser. It is
 * launched in AppScope and not awaited, so listeners may see the event first.
 */
package com.cyvirel.fantasy.ui.chat

import app.chat.ChatMessage
import app.net.service.ApiClient
import app.coroutine.AppScope
import app.coroutine.CoroutineLauncher
import com.cyvirel.fantasy_base.dao.msg.deleteReceivedMessage
import com.cyvirel.fantasy_base.dao.msg.deleteSendMessage

/**
 * 移除消息item
 */


internal class RemoveMessageItemCoroutine(
    private val chatItem: ChatMessage,
    private val viewModel: MsgViewModel
) {
    internal suspend fun invoke() {
        //1 请求服务端
        if (chatItem.id >= 0) {
            //type: 2 用户消息 3 其他消息
            val map = mapOf(
                "chat_id" to chatItem.id,
                "type" to if (chatItem.isUser) 2 else 3
            )
            // A failure here propagates, so neither the local delete nor the event happens.
            ApiClient.botApi.deleteChat(map)
        }
        //2 本地数据库删除
        if (chatItem.isUser)
            CoroutineLauncher.launch(AppScope) { deleteSendMessage(chatItem.id) }
        else
            CoroutineLauncher.launch(AppScope) { deleteReceivedMessage(chatItem.id) }

        //3 通知删除成功
        viewModel.msgFlow.emit(MsgEvent.MessageDeleted(chatItem))
    }

}
