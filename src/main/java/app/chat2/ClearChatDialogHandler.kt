/*
 * Confirm handler for the clear-chat dialog: it starts ClearConversationCoroutine on the view
 * model's scope, then dismisses the tool dialog.
 */
package app.chat2

import android.app.Dialog
import androidx.lifecycle.viewModelScope
import app.coroutine.launchSafely
import com.cyvirel.fantasy.ui.chat.ClearConversationCoroutine

/**
 * 清除聊天的对话框事件处理
 */
class ClearChatDialogHandler(
    val dialog: MsgToolDialog
): Function1<Dialog, Unit> {

    override fun invoke(it: Dialog) {
        // The coroutine runs in viewModelScope, so dismissing the dialog does not cancel it.
        dialog.viewModel.viewModelScope.launchSafely { ClearConversationCoroutine(dialog.viewModel).invoke() }
        dialog.dismissAllowingStateLoss()
    }
}
