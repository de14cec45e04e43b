/*
 * Asks before a bot reply is generated anew. Confirming regenerates the reply given in the
 * "message" argument (with its user message, "sendMessage", if any) through the chat's shared
 * MsgViewModel; ticking "don't remind me" first turns the question off for later regenerations.
 */
package chatkit

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.chat.BotTextMessage
import app.chat.UserTextMessage
import app.config.AppSettings
import app.ui.base.BaseBindingDialog
import com.cyvirel.fantasy.databinding.DialogChatRegenerateBinding
import com.cyvirel.fantasy.ui.chat.MsgActivity
import com.cyvirel.fantasy.ui.chat.MsgViewModel
import views.ViewUtils

class RegenerateDialog : BaseBindingDialog<DialogChatRegenerateBinding>() {

    private val viewModel: MsgViewModel by activityViewModels(factoryProducer = {
        viewModelFactory { initializer { MsgViewModel(arguments?.getInt(MsgActivity.CHAT_ID) ?: 0) } }
    })

    override fun initView() {
        binding.cancel.setOnClickListener(ViewUtils.ClickListener { dismiss() })
        binding.tvCheck.setOnClickListener(ViewUtils.ClickListener { it.isSelected = !it.isSelected })
        binding.confirm.setOnClickListener(ViewUtils.ClickListener {
            if (binding.tvCheck.isSelected) {
                AppSettings.regenerateRemind = false
                AppSettings.getStorage().put(false, "regenerateRemind")
            }
            val message = arguments?.getParcelable<BotTextMessage>("message")
            if (message != null) {
                viewModel.refreshMessage(message, arguments?.getParcelable<UserTextMessage>("sendMessage"))
            }
            dismissAllowingStateLoss()
        })
    }
}
