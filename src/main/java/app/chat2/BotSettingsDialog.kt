/*
 * The chat mode dialog, opened from the tool menu's settings row with the bot id under
 * "chat_botId": three modes (dialogue 0, passion 1, tale 2) of which the current one is marked.
 * Confirm makes the picked mode the view model's currentModel, which the chat stream sends as
 * chat_model, and stores it in Room's MsgModel for this bot; close leaves the mode as it was.
 */
package app.chat2

import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ui.base.BaseBindingDialog
import com.cyvirel.fantasy.databinding.DialogMsgModelBinding
import com.cyvirel.fantasy.ui.chat.MsgViewModel
import kotlinx.coroutines.launch
import views.setOnClick

class BotSettingsDialog : BaseBindingDialog<DialogMsgModelBinding>() {

    /** The chat screen's view model; built from "chat_botId" only when the activity has none. */
    val viewModel by activityViewModels<MsgViewModel>(
        factoryProducer = {
            viewModelFactory {
                addInitializer(MsgViewModel::class) { MsgViewModel(arguments?.getInt("chat_botId", 0) ?: 0) }
            }
        }
    )

    private var selectedMode = 0

    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun isOutsideCancelable(): Boolean = true

    override fun initView() {
        val options = listOf(binding.dialogue, binding.passion, binding.tale)
        selectedMode = viewModel.currentModel
        options.forEachIndexed { mode, view ->
            view.isSelected = mode == selectedMode
            view.setOnClick {
                selectedMode = mode
                options.forEachIndexed { index, option -> option.isSelected = index == mode }
            }
        }
        binding.close.setOnClick { dismissAllowingStateLoss() }
        binding.confirm.setOnClick {
            viewModel.currentModel = selectedMode
            // Stored in the view model's scope, so closing the dialog does not stop the write.
            viewModel.viewModelScope.launch { saveChatMode(viewModel, selectedMode) }
            dismissAllowingStateLoss()
        }
    }
}
