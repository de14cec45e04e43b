/*
 * Dialog for editing a bot text message: it shows the text formatted with the stored role, lets
 * the user change it and, on confirm, passes the new text to the shared view model.
 */
package app.chat2

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.chat.BotTextMessage
import app.config.AppSettings
import app.ui.base.BaseBindingDialog
import com.cyvirel.fantasy.databinding.DialogChatEditBinding
import com.cyvirel.fantasy.ui.chat.MsgActivity
import com.cyvirel.fantasy.ui.chat.MsgViewModel
import com.cyvirel.fantasy.ui.chat.buildStyledText
import com.cyvirel.fantasy.ui.chat.UpdateMessageContentCoroutine
import kotlinx.coroutines.launch
import views.ViewUtils

/**
 * 聊天编辑对话框
 * 用于编辑聊天消息内容的对话框
 */
class ChatEditDialog: BaseBindingDialog<DialogChatEditBinding>() {
    // 获取与Activity共享的MsgViewModel实例
    private val viewModel: MsgViewModel by createViewModelLazy(
        MsgViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = ({
            // The factory is used only when the activity's store holds no MsgViewModel yet;
            // otherwise the activity's instance is shared.
            InitializerViewModelFactoryBuilder().apply {
                addInitializer(MsgViewModel::class) { MsgViewModel(arguments?.getInt(MsgActivity.CHAT_ID) ?: 0) }
            }.build()
        })
    )
    
    override fun initView() {
        binding.contentMessage.post { binding.contentMessage.requestFocus(); ViewCompat.getWindowInsetsController(binding.contentMessage)?.show(WindowInsetsCompat.Type.ime()) }
        // Cancel is wired before the argument check, so it still works when the message argument
        // is missing and initView returns early without a confirm listener.
        binding.cancel.setOnClickListener(ViewUtils.ClickListener {
            dismiss()
        })
        val textMessage = arguments?.getParcelable<BotTextMessage>("asdasdasd")?:return
        val messageContent = textMessage.content
        binding.contentMessage.setText(buildStyledText(messageContent, AppSettings.storeMsgStyle.role, false))
        // Puts the cursor at the end of the text, or at 0 when the text is null.
        binding.contentMessage.setSelection(binding.contentMessage.getText()?.length ?: 0)
        binding.confirm.setOnClickListener(ViewUtils.ClickListener {
            val text = binding.contentMessage.getText()
            if (text == null || text.isBlank()) {
                return@ClickListener
            }
            // Runs in the view model scope, so the update continues after this dialog is dismissed
            // on the next line.
            viewModel.viewModelScope.launch { UpdateMessageContentCoroutine(textMessage, binding.contentMessage.getText().toString(), viewModel).run() }
            dismissAllowingStateLoss()
        })
    }
}
