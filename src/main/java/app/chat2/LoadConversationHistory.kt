/*
 * Reads the stored messages for the view model's bot and chat scene, emits a first display list as
 * HistoryLoadedEvent, and only then passes the full list to loadAndEmitMessages.
 */
package app.chat2

import app.chat.LoadMoreMessage
import app.config.AppSettings
import com.cyvirel.fantasy.ui.chat.MsgEvent
import com.cyvirel.fantasy.ui.chat.MsgViewModel
import com.cyvirel.fantasy_base.dao.msg.MsgDatabase
import kotlinx.coroutines.coroutineScope

/**
 * 从数据库加载会话历史消息并展示。
 */
class LoadConversationHistory(private val viewModel: MsgViewModel) {

    suspend operator fun invoke() {
        coroutineScope {
            val allMessages = MsgDatabase.getDatabase()
                .getLocaleMessageDao()
                .getMessagesBefore(viewModel.botId, AppSettings.getChatScene(viewModel.botId), Int.MAX_VALUE, 10)

            val recentMessages = viewModel.fetchLatestIfEmpty(allMessages)
            // More history counts as present only when the recent list is non-empty and the
            // last (oldest) element has an id above 0. An empty list gives false, so no load-more
            // row is added.
            val hasMore = recentMessages.isNotEmpty() &&
                recentMessages.last().id > 0

            val displayList = ArrayList(viewModel.flattenMessages(recentMessages))
            if (displayList.isNotEmpty() && hasMore) {
                displayList.add(LoadMoreMessage.LOAD_MORE_MESSAGE)
            }

            viewModel.msgFlow.tryEmit(MsgEvent.HistoryLoaded(displayList))

            if (allMessages.isNotEmpty()) {
                viewModel.loadAndEmitMessages(allMessages)
            }
        }
    }
}
