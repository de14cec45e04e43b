/*
 * Stores the chosen chat mode for the view model's bot as a row in the local message database,
 * keyed by the bot id string.
 */
package app.chat2

import com.cyvirel.fantasy.ui.chat.MsgViewModel
import com.cyvirel.fantasy_base.dao.msg.MsgDatabase
import com.cyvirel.fantasy_base.dao.msg.MsgModel

suspend fun saveChatMode(
    viewModel: MsgViewModel,
    chatMode: Int
) {
    MsgDatabase.getDatabase()
        .getMsgModelDao()
        .insert(MsgModel(viewModel.botId.toString(), chatMode))
}
