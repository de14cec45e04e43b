/*
 * Dialog for setting the account email together with a password. A user-info listener fills and
 * locks both fields when an email already exists, or leaves them editable and checks the save
 * button otherwise. Text watchers and the eye toggle react to input. The save click passes both
 * fields to UserAccountViewModel.emailChange, and a coroutine collecting emailResult closes the
 * dialog on true or shows a failure toast on false.
 */
package gender

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseBindingDialog
import app.ui.base.AppToasts
import views.ViewUtils
import app.config.UserWorker
import app.coroutine.CoroutineLauncher
import character.creation.ConfigTextWatcher
import character.creation.EyeToggleTextWatcher
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.DialogEmailBinding
import com.cyvirel.fantasy_base.bean.UserInfoBean

// =====================================================================
// 修改邮箱对话框
// =====================================================================

class EmailDialog : BaseBindingDialog<DialogEmailBinding>() {

    /**
     * The view model is scoped to this dialog, so emailResult is collected from the same instance
     * that emailChange emits into.
     */
    val viewModel by viewModels<UserAccountViewModel>()


    // 校验器
    private val fieldValidator = EditTextUtils


    override fun initView() {
        // 用户信息监听
        UserWorker.registerUserInfoChangeListener(this) { userInfo: UserInfoBean ->
            val isBound = if (userInfo.email.isNotEmpty()) {
                binding.emailEditText.setText(userInfo.email)
                // The real password is not read here; a fixed mask fills the locked field for
                // display only.
                binding.passwordEditText.setText("**********")
                true
            } else {
                // Posted to the view's queue, so the check runs after this listener has finished,
                // including the setSubmitEnabled(false) below.
                binding.emailEditText.post { refreshSubmitEnabled() }
                false
            }
            // 输入框可编辑状态 = !isBound
            binding.emailEditText.isEnabled = !isBound
            binding.passwordEditText.isEnabled = !isBound
            binding.eyesImage.visibility = View.GONE

            // Save starts disabled in both branches; for an account without an email, only the
            // posted refresh can enable it again, and only once both fields have text.
            setSubmitEnabled(false)
        }


        // === 点击区域：密码 visibility ===
        binding.eyesImage.setOnClickListener(ViewUtils.ClickListener { EyeToggle.toggle(binding.passwordEditText, binding.eyesImage) })

        binding.closeImage.setOnClickListener(ViewUtils.ClickListener { dismiss() })

        // 保存邮箱按钮
        binding.saveLayout.setOnClickListener(ViewUtils.ClickListener {
            val email = binding.emailEditText.text.toString()
            val password = binding.passwordEditText.text.toString()
            viewModel.emailChange(email, password).failureCallbacks.add(EmailBindFailureHandler())
        })

        // === 输入监听 ===
        binding.emailEditText.addTextChangedListener(EyeToggleTextWatcher(this, 2))
        binding.passwordEditText.addTextChangedListener(ConfigTextWatcher(this, 2))

        // 观察 ViewModel 事件流
        CoroutineLauncher.launch(lifecycleScope) { viewModel.emailResult.collect { result: Boolean -> if (result) dismiss() else AppToasts.showMessage(binding.closeImage.context.getString(R.string.failure)) } }
    }

    override fun isOutsideCancelable()= true

    private fun setSubmitEnabled(enabled: Boolean) {
        binding.saveLayout.isEnabled = enabled
        binding.loginShadowLayout.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    /**
     * Enables saving only when neither the email nor the password field is empty; loginShadow is
     * shown whenever the button is disabled and hidden when it is enabled.
     */
    fun refreshSubmitEnabled() {
        setSubmitEnabled(fieldValidator.areAllNotEmpty(
            binding.emailEditText,
            binding.passwordEditText
        ))
    }
}
