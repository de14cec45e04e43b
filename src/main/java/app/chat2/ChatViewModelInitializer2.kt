/*
 * Builds a MsgViewModel from the bot id that AppContext resolves for the given dialog; the
 * CreationExtras are ignored.
 */
package app.chat2

import androidx.lifecycle.viewmodel.CreationExtras
import app.util.AppContext
import com.cyvirel.fantasy.ui.chat.MsgViewModel

class ChatViewModelInitializer2(
    val dialog: ChatRecommendDialog
) : Function1<CreationExtras, MsgViewModel> {
    override fun invoke(extras: CreationExtras): MsgViewModel {
        val botId = AppContext.getBotId(dialog)
        return MsgViewModel(botId)
    }
}
