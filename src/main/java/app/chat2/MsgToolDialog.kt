/*
 * The chat's tool menu, opened from the chat screen's tools button with the bot id under
 * "chat_botId": a three-column grid of rows (widegt_chat_set) for the character profile, report,
 * chat download, chat mode settings, scenes, bubble style, chat language and clearing the chat.
 * Each row hands over to its click handler; clearing asks for confirmation first.
 */
package app.chat2

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.viewModelFactory
import app.dialog.showDialog
import app.ui.base.BaseBindingDialog
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.DialogMsgToolBinding
import com.cyvirel.fantasy.databinding.WidegtChatSetBinding
import com.cyvirel.fantasy.ui.chat.LanguageSelectionActivity
import com.cyvirel.fantasy.ui.chat.MsgStyleActivity
import com.cyvirel.fantasy.ui.chat.MsgViewModel
import views.ViewUtils

class MsgToolDialog : BaseBindingDialog<DialogMsgToolBinding>() {

    /** The chat screen's view model; built from "chat_botId" only when the activity has none. */
    val viewModel by activityViewModels<MsgViewModel>(
        factoryProducer = {
            viewModelFactory {
                addInitializer(MsgViewModel::class) { MsgViewModel(arguments?.getInt("chat_botId", 0) ?: 0) }
            }
        }
    )

    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun isOutsideCancelable(): Boolean = true

    override fun initView() {
        dialog?.window?.setGravity(Gravity.BOTTOM)
        ViewUtils.setOnClick(binding.close) { dismissAllowingStateLoss() }
        addRow(R.string.chatmore_tool_profile, ChatDialogClickHandler(this, 0))
        addRow(R.string.chatmore_tool_report, ChatDialogClickHandler(this, 1))
        addRow(R.string.chatmore_tool_download, ChatDialogClickHandler(this, 2))
        addRow(R.string.chatmore_chat_mode, ShowDialogClickHandler(this, 0))
        addRow(R.string.chatmore_tool_scene, ShowDialogClickHandler(this, 1))
        addRow(R.string.chatmore_tool_style) { startActivity(Intent(requireContext(), MsgStyleActivity::class.java).putExtras(bundleOf("aksljdlasj" to viewModel.botId, "cdcdcddd" to viewModel.chatInfo.info.background))) }
        addRow(R.string.chatmore_chat_language) { startActivity(Intent(requireContext(), LanguageSelectionActivity::class.java)) }
        addRow(R.string.chatmore_tool_clear) {
            requireActivity().showDialog {
                content = getString(R.string.chatmore_clear_chat_content)
                setPositiveButton(listener = ClearChatDialogHandler(this@MsgToolDialog))
            }
        }
    }

    private fun addRow(@StringRes name: Int, onClick: (View) -> Unit) {
        val row = WidegtChatSetBinding.inflate(LayoutInflater.from(requireContext()), binding.list, false)
        row.tvName.text = getString(name)
        ViewUtils.setOnClick(row.root, onClick)
        binding.list.addView(row.root)
    }
}
