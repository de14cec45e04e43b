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
import kotlin.jvm.internal.i_2
import q7.r_2

/**
 * 从数据库加载会话历史消息并展示。
 */
class LoadConversationHistory(private val viewModel: MsgViewModel) {

    suspend operator fun invoke() {
        i_2.q {
            val allMessages = MsgDatabase.getDatabase(MsgDatabase.factory)
                .getLocaleMessageDao()
                .getMessagesBefore(viewModel.botId, Int.MAX_VALUE, AppSettings.getChatScene(viewModel.botId))

            val recentMessages = viewModel.fetchLatestMessages(allMessages)
            // More history counts as present only when the recent list is non-empty and the
            // element r_2.a0 picks has an id above 0. An empty list gives false, so no load-more
            // row is added.
            val hasMore = recentMessages.isNotEmpty() &&
                r_2.a0(recentMessages).id > 0

            val displayList = viewModel.flattenMessages(recentMessages)
            if (displayList.isNotEmpty() && hasMore) {
                displayList.add(LoadMoreMessage.LOAD_MORE_MESSAGE)
            }

            viewModel.eventFlow.tryEmit(MsgEvent.HistoryLoadedEvent(displayList))

            if (allMessages.isNotEmpty()) {
                viewModel.loadAndEmitMessages(allMessages)
            }
        }
    }
}
