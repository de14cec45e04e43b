/*
 * Builds a MsgViewModel for the dialog from its botId argument.
 */
package app.chat2

import androidx.lifecycle.viewmodel.CreationExtras
import com.cyvirel.fantasy.ui.chat.MsgViewModel
import gender.PasswordChangeDialog

/**
 * 根据参数中的 botId 创建 MsgViewModel。
 */
class ChatViewModelInitializer(private val fragment: PasswordChangeDialog) :
    (CreationExtras) -> MsgViewModel {
    override fun invoke(extras: CreationExtras): MsgViewModel {
        // A missing arguments bundle or a missing botId key both yield 0.
        val botId = fragment.arguments?.getInt("botId", 0) ?: 0
        return MsgViewModel(botId)
    }

}
