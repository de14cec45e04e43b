/*
 * Refreshes a bot reply by fetching the bot's latest chat for the current scenario, then passing
 * it to the character cache, chat-info state, surplus count, local store and event flow. Database
 * writes are launched on AppScope and never joined, so observers can get events before those
 * writes finish.
 */
package com.cyvirel.fantasy.ui.chat

import app.character.cache.CharacterCacheService
import app.chat.BotTextMessage
import app.chat.UserTextMessage
import com.cyvirel.fantasy_base.bean.NewBotChat
import com.cyvirel.fantasy_base.dao.msg.deleteReceivedMessage
import com.cyvirel.fantasy_base.dao.msg.deleteSendMessage
import com.cyvirel.fantasy_base.dao.msg.insertMessage
import com.cyvirel.fantasy_base.dao.msg.insertMessages
import app.config.AppSettings
import app.config.UserWorker
import app.coroutine.AppScope
import kotlinx.coroutines.launch
import app.net.service.ApiClient

class SynchronizeConversationStateCoroutine(
    private val viewModel: MsgViewModel,
    private val notifyUser: Boolean,
    private val conversation: BotTextMessage,
    private val sendMessage: UserTextMessage?,
) {
    suspend fun run() {
        // Fetch updated bot chat data from API
        val updatedBotChat: NewBotChat = ApiClient.botApi.getLastChat(
            mapOf(
                "bot_id" to viewModel.botId,
                "scenario_id" to AppSettings.getChatScene(viewModel.botId),
            ),
        )

        // Pass the new chat data to the character cache
        CharacterCacheService.updateCharacter(
            viewModel.botId,
            { intimacyValue = updatedBotChat.intimacyValue; canGetImage = updatedBotChat.canGetImage },
        )

        // Update intimacy value, free number and photo enable status in chat info
        val currentChatInfo = viewModel.chatInfo
        // Only these three fields change, and the shared chatInfo object is updated in place
        // before it is emitted.
        currentChatInfo.intimacyValue = updatedBotChat.intimacyValue
        currentChatInfo.freeNum = updatedBotChat.freeNum
        currentChatInfo.photoEnable = updatedBotChat.canGetImage
        viewModel.chatInfoFlow.emit(currentChatInfo)

        // Update the user's surplus count
        UserWorker.updatePoint(updatedBotChat.surplus)

        // Process received message based on notifyUser flag
        if (notifyUser) {
            // Both deletes read conversation.id here, before it is reassigned below, so they
            // target the old message rows.
            conversation.id.let { id -> AppScope.launch { deleteReceivedMessage(id) } }
            conversation.id.let { id -> AppScope.launch { deleteSendMessage(id) } }
            // With no user message to pair, the stored record's question is blanked before it is
            // inserted below.
            if (sendMessage == null) {
                updatedBotChat.info.apply {
                    question = ""
                }
            }
        }
        // From here on, the conversation carries the server's id, which the events below pass on.
        conversation.id = updatedBotChat.info.id
        conversation.canShowEditOption = true

        // Store updated chat info in database
        updatedBotChat.info.apply { botId = viewModel.botId }
        AppScope.launch { insertMessage(updatedBotChat.info) }

        // Store updated message list in database
        sendMessage?.id = updatedBotChat.info.id
        updatedBotChat.messageList.forEach { it.apply { botId = viewModel.botId } }
        AppScope.launch { insertMessages(updatedBotChat.messageList) }

        // Emit message received and modified events
        viewModel.msgFlow.emit(MsgEvent.MessageReceived(conversation))
        // MessageModified is sent only when notifyUser is set, and always after MessageReceived.
        if (notifyUser) viewModel.msgFlow.emit(MsgEvent.MessageModified(conversation, sendMessage))

        viewModel.emitNewBotChat(updatedBotChat)
    }
}
