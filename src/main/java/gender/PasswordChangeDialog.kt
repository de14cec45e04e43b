/*
 * Dialog for changing the account password: shows the bound email, takes the old password and the
 * new one twice, and saves once all three are filled. New passwords that differ are refused here;
 * the server's answer (a wrong old password, for example) comes back through
 * UserAccountViewModel.passwordResult or the server's message.
 */
package gender

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.UserWorker
import app.coroutine.launchSafely
import app.imagegen.ui.EditTextWatcher
import app.ui.base.AppToasts
import app.ui.base.BaseBindingDialog
import character.creation.ConfigTextWatcher
import character.creation.EyeToggleTextWatcher
import com.cyvirel.fantasy.databinding.DialogPasswordBinding
import com.fantasychat.withai.R
import kotlinx.coroutines.launch
import views.setOnClick

class PasswordChangeDialog : BaseBindingDialog<DialogPasswordBinding>(), ListRefreshHelper {

    val viewModel = viewModels<UserAccountViewModel>()

    val eyeToggle = EyeToggle

    override fun isOutsideCancelable() = true

    override fun initView() {
        UserWorker.registerUserInfoChangeListener(this, PasswordDialogClick(2, this))
        binding.email.isEnabled = false
        binding.close.setOnClick(PasswordDialogClick(0, this))
        binding.newEye.setOnClick { eyeToggle.toggle(binding.newPassword, binding.newEye) }
        binding.confirmEye.setOnClick(PasswordDialogClick(1, this))
        binding.newEye.visibility = View.GONE
        binding.confirmEye.visibility = View.GONE
        binding.error.visibility = View.GONE
        binding.oldPassword.addTextChangedListener(EditTextWatcher(this, 2))
        binding.newPassword.addTextChangedListener(EyeToggleTextWatcher(this, 3))
        binding.confirmPassword.addTextChangedListener(ConfigTextWatcher(this, 3))
        binding.saveButton.setOnClick { submit() }
        refreshConfirmState()
        lifecycleScope.launch { observePasswordChangeResult() }
    }

    /** Saving needs all three fields filled; the shadow covers the button while it cannot save. */
    override fun refreshConfirmState() {
        val enabled = listOf(binding.oldPassword, binding.newPassword, binding.confirmPassword)
            .all { !it.text.isNullOrEmpty() }
        binding.saveButton.isEnabled = enabled
        binding.loginShadow.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    /** Marks the confirm field as wrong and tells the user why. */
    fun showError(message: String) {
        binding.error.visibility = View.VISIBLE
        binding.confirmPassword.isSelected = true
        AppToasts.showMessage(message)
    }

    private fun submit() {
        val oldPassword = binding.oldPassword.text.toString()
        val newPassword = binding.newPassword.text.toString()
        val confirmPassword = binding.confirmPassword.text.toString()
        if (newPassword != confirmPassword) {
            showError(getString(R.string.password_not_same))
            return
        }
        lifecycleScope.launchSafely {
            ChangePasswordCoroutine(viewModel.value, oldPassword, newPassword, confirmPassword)()
        }
    }
}
