/*
 * The task centre's "enter an invite code" dialog: the user types a friend's invite code and
 * confirms, which binds it through WorkCenterViewModel.bindInviteCode; the dialog closes once the
 * view model reports success (an unknown code gets the server's message). A code already bound,
 * passed in the arguments, is shown and cannot be changed.
 */
package workcenter

import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import app.ui.base.BaseBindingDialog
import com.cyvirel.fantasy.databinding.DialogInviteBinding
import ui.task.WorkCenterViewModel
import views.setOnClick

class InviteCodeDialog : BaseBindingDialog<DialogInviteBinding>() {

    private val viewModel by activityViewModels<WorkCenterViewModel>()

    override fun isOutsideCancelable() = true

    override fun initView() {
        val boundCode = arguments?.getString("asdjlaksjd").orEmpty()
        binding.close.setOnClick { dismiss() }
        binding.passCode.addTextChangedListener { refreshConfirmEnabled() }
        if (boundCode.isNotEmpty()) {
            binding.passCode.setText(boundCode)
            binding.passCode.isEnabled = false
        }
        refreshConfirmEnabled()
        binding.confirmButton.setOnClick {
            viewModel.bindInviteCode(binding.passCode.text.toString().trim())
        }
        viewModel.bindSuccess.value = false
        viewModel.bindSuccess.observe(this) { success ->
            if (success) dismiss()
        }
    }

    /** Confirming needs a typed code and no code bound before. */
    private fun refreshConfirmEnabled() {
        val enabled = binding.passCode.isEnabled && !binding.passCode.text.isNullOrBlank()
        binding.confirmButton.isEnabled = enabled
        binding.shadow.visibility = if (enabled) View.GONE else View.VISIBLE
    }
}
