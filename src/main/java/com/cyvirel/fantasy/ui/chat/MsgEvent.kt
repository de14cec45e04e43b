package com.cyvirel.fantasy.ui.chat

import app.chat.BotTextMessage
import app.chat.ChatMessage
import app.chat.UserTextMessage
import com.cyvirel.fantasy_base.bean.ScenarioList

/**
 * Represents different events related to chat messages that can occur within the [MsgViewModel].
 */
sealed class MsgEvent {
    /**
     * Event indicating that a new message has been received.
     * @property message The [ChatMessage] that was received.
     */
    internal data class MessageReceived(val message: ChatMessage) : MsgEvent()

    /**
     * Event indicating that multiple messages have been received.
     * @property messages An [ArrayList] of [ChatMessage] objects that were received.
     */
    internal data class MessagesReceived(val messages: ArrayList<ChatMessage>) : MsgEvent()

    /**
     * Event indicating that a message has been modified.
     * @property message The [BotTextMessage] that was modified.
     * @property sendMessage The associated [UserTextMessage], or null.
     */
    internal data class MessageModified(
        val message: BotTextMessage,
        val sendMessage: UserTextMessage?,
    ) : MsgEvent()

    /**
     * Event indicating that a message has been deleted.
     * @property message The [ChatMessage] that was deleted.
     */
    internal data class MessageDeleted(val message: ChatMessage) : MsgEvent()

    /**
     * Event indicating that the chat history has been reset.
     */
    internal data object ResetMessages : MsgEvent()

    /**
     * Event indicating that the history of messages has been loaded.
     * @property messages An [ArrayList] of the loaded [ChatMessage] objects.
     */
    internal data class HistoryLoaded(val messages: ArrayList<ChatMessage>) : MsgEvent()

    /**
     * Event indicating that the chat scene has changed.
     */
    internal data class SceneChanged(val change: Boolean = true) : MsgEvent()

    /**
     * Event indicating that the list of available scenes has changed.
     * @property list The new [List] of [ScenarioList] objects.
     */
    internal data class SceneListChanged(val list: List<ScenarioList>) : MsgEvent()

    /**
     * Event indicating that a scene has been unlocked.
     */
    internal data object SceneUnLock : MsgEvent()
}
