/*
 * Builds a MsgViewModel from the bot id in the given dialog's arguments ("chat_botId"); the
 * CreationExtras are ignored.
 */
package app.chat2

import androidx.lifecycle.viewmodel.CreationExtras
import com.cyvirel.fantasy.ui.chat.MsgActivity
import com.cyvirel.fantasy.ui.chat.MsgViewModel

class ChatViewModelInitializer2(
    val dialog: ChatRecommendDialog
) : Function1<CreationExtras, MsgViewModel> {
    override fun invoke(extras: CreationExtras): MsgViewModel {
        val botId = dialog.arguments?.getInt(MsgActivity.CHAT_ID, 0) ?: 0
        return MsgViewModel(botId)
    }
}
