/*
 * Loads the next page of older chat history and appends it to the adapter's list. The page is
 * fetched from the view model with the last real message's id, then all list edits run on the main
 * thread. The trailing load-more marker is removed before appending and re-added only if more
 * history remains.
 */
package com.cyvirel.fantasy.ui.chat

import app.chat.ChatMessage
import app.chat.LoadMoreMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryLoadCoroutine(
    private val activity: MsgActivity
) {
    suspend fun load() {
        // Skips the trailing marker; with no real message there is no id to page from, so loading
        // stops.
        val lastMessage =
            activity.messageListAdapter.messages.findLast { it !is LoadMoreMessage } ?: return

        val olderMessages: Pair<Boolean, List<ChatMessage>> =
            activity.chatViewModel.getNextPage(lastMessage.id)
        // Adapter edits and notifications must run on the main thread.
        withContext(Dispatchers.Main) {
            // Removing the marker first lets older messages land right after the last real item:
            // from [A, B, marker], five messages fill positions 2 to 6 and a new marker goes at 7.
            activity.messageListAdapter.removeMessage(LoadMoreMessage.LOAD_MORE_MESSAGE)
            val insertPos = activity.messageListAdapter.messages.size
            activity.messageListAdapter.messages.addAll(insertPos, olderMessages.second)
            activity.messageListAdapter.notifyItemRangeInserted(
                insertPos,
                olderMessages.second.size
            )
            activity.messageListAdapter.listener?.onMessagesChanged()
            // Clearing the flag lets the next scroll to the end trigger another load.
            activity.messageListAdapter.loadMoreTriggered = false
            // More history remains: put the load-more marker back at the end
            if (olderMessages.first) {
                val loadMorePos = activity.messageListAdapter.messages.size
                activity.messageListAdapter.messages.add(
                    loadMorePos,
                    LoadMoreMessage.LOAD_MORE_MESSAGE
                )
                activity.messageListAdapter.notifyItemInserted(loadMorePos)
                activity.messageListAdapter.listener?.onMessagesChanged()
            }
        }
    }
}
