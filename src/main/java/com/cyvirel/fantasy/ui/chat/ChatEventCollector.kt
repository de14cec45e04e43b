/*
 * Applies chat events from a flow to the message list shown by MsgActivity. It changes the
 * adapter's backing list directly and then notifies the adapter, and it opens the scene picker
 * dialog when the bot has more than one scene. Each branch reads the activity's messageListAdapter
 * and chatViewModel when the event arrives, so both must exist before collection starts. New and
 * moved messages are placed at index 0, and some branches then scroll to the latest message.
 */
package com.cyvirel.fantasy.ui.chat

import android.annotation.SuppressLint
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.chat2.MsgSceneDialog
import app.chat2.LoadConversationHistory
import app.config.AppSettings
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ChatEventCollector(
    private val activity: MsgActivity
) : FlowCollector<MsgEvent> {

    @SuppressLint("NotifyDataSetChanged")
    override suspend fun emit(event: MsgEvent) {
        when (event) {
            is MsgEvent.MessageReceived -> {
                activity.updateDisplayedMessage(event.message)
            }

            is MsgEvent.MessageModified -> {
                val messageAdapter = activity.messageListAdapter
                val message = event.message
                val messageList = messageAdapter.messages
                // A null sendMessage, or one not in the list, gives -1, and the range check below
                // skips it.
                val indexUser = event.sendMessage?.let { messageList.indexOf(it) } ?: -1
                // The user message moves to index 0 first and the bot reply second, so the reply
                // ends up in front. For example, [a, u, b] becomes [u, a, b] and then [b, u, a].
                if (indexUser in 0 until messageList.size) {
                    val removedRetryMessage = messageList.removeAt(indexUser)
                    messageList.add(0, removedRetryMessage)
                    messageAdapter.notifyDataSetChanged()
                }
                // This index is looked up only after the first move, because removing and
                // reinserting the user message shifts the positions of the others.
                val indexBot = messageList.indexOf(message)
                if (indexBot in 0 until messageList.size) {
                    val removedRetryMessage = messageList.removeAt(indexBot)
                    messageList.add(0, removedRetryMessage)
                    messageAdapter.notifyDataSetChanged()
                }
            }

            is MsgEvent.MessagesReceived -> {
                val messageAdapter = activity.messageListAdapter
                val messages = event.messages
                // The batch is inserted as one block at the front in its own order. The range
                // notification binds only those rows.
                messageAdapter.messages.addAll(0, messages)
                messageAdapter.notifyItemRangeInserted(0, messages.size)
                // The listener is optional; when it is null, the callback is skipped.
                messageAdapter.listener?.onMessagesChanged()
                activity.scrollToLatestMessage()
            }

            is MsgEvent.MessageDeleted -> {
                activity.messageListAdapter.removeMessage(event.message)
            }

            is MsgEvent.HistoryLoaded -> {
                activity.messageListAdapter.replaceMessages(event.messages)
                activity.scrollToLatestMessage()
            }

            is MsgEvent.ResetMessages -> {
                activity.messageListAdapter.replaceMessages(emptyList())
                // With one scene or none there is nothing to choose, so the dialog opens only for
                // two or more. The bot id goes in the "id" argument.
                if (activity.chatViewModel.scenarioList.size > 1) {
                    MsgSceneDialog().apply {
                        arguments = bundleOf("id" to this@ChatEventCollector.activity.chatViewModel.botId)
                    }.show(activity.supportFragmentManager)
                }
            }

            is MsgEvent.SceneChanged -> {
                // The list is cleared first so messages from the old scene are not shown. History
                // then reloads in the view model's scope, not in this collector.
                activity.messageListAdapter.replaceMessages(emptyList())
                val viewModel = activity.chatViewModel
                viewModel.viewModelScope.launch {
                    LoadConversationHistory(viewModel)()
                }
            }

            is MsgEvent.SceneListChanged -> {
                val viewModel = activity.chatViewModel
                // The value stored under this bot's "scene_show_" key gates the dialog. It opens
                // only when that value is false and the new list has more than one scene.
                val mark = AppSettings.getStorage()
                    .mmkv()
                    .decodeBool("scene_show_${viewModel.botId}", false)
                if (!mark && event.list.size > 1) {
                    MsgSceneDialog().apply {
                        arguments = bundleOf("id" to this@ChatEventCollector.activity.chatViewModel.botId)
                    }.show(activity.supportFragmentManager)
                }
            }

            is MsgEvent.SceneUnLock -> Unit
        }
    }
}
