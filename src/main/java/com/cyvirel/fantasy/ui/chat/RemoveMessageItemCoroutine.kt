package com.cyvirel.fantasy.ui.chat

import app.chat.ChatMessage
import app.net.service.ApiClient
import coroutine.AppScope
import coroutine.CoroutineLauncher
import com.cyvirel.fantasy_base.dao.msg.DeleteReceivedMessageContinuation
import com.cyvirel.fantasy_base.dao.msg.DeleteSendMessageContinuation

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
            // If this throws, the local delete and the event are skipped.
            ApiClient.botApi.deleteChat(map)
        }
        //2 本地数据库删除
        if (chatItem.isUser)
            // The local delete is not awaited, so the event may arrive before the row is gone.
            CoroutineLauncher.launch(
                AppScope,
                block = DeleteSendMessageContinuation(chatItem.id, null),
                context = null
            )
        else
            CoroutineLauncher.launch(
                AppScope,
                block = DeleteReceivedMessageContinuation(chatItem.id, null),
                context = null
            )

        //3 通知删除成功
        viewModel.uiEvents.emit(MsgUiEvent.MessageRemoved(chatItem = chatItem))
    }

}
