/*
 * Drives the email/password and guest sign-in screen. initView sets it up in a fixed order: it
 * applies status-bar padding and the blurred background, sets the initial button state, attaches
 * text watchers and click handlers, starts a collector on LoginViewModel.loginSuccess, and finally
 * posts a request to focus the email field and raise the keyboard. Both text fields feed
 * validateLoginInputs, which keeps the login button and its shadow overlay in opposite states.
 * Each user emitted on loginSuccess is routed either to a profile dialog or to the home screen.
 */
package com.cyvirel.fantasy.ui.login

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.fantasychat.withai.R
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityLoginBinding
import com.cyvirel.fantasy.ui.HomeActivity
import com.cyvirel.fantasy_base.bean.UserInfoBean
import image.blur.loadBlurred
import kotlinx.coroutines.flow.collectLatest
import login.LoginViewModel
import login.UserInfoDialog
import tasks.launch
import tracking.ActivityTracker
import app.ui.base.AppToasts
import app.ui.base.LoadingState
import views.ViewUtils

/**
 * 登录页面
 */
class LoginActivity : BaseFantasyActivity<ActivityLoginBinding>() {
    // LoginViewModel实例，处理登录相关的业务逻辑
    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * Lives in the companion, so the activity is passed in explicitly; requestEmailFocus calls it
     * with this once the field has been laid out.
     */
    companion object {
        /**
         * 聚焦邮箱输入框并弹出软键盘
         */
        fun focusEmailField(activity: LoginActivity) {
            activity.mBinding.etEmail.requestFocus()
            val editText = activity.mBinding.etEmail
            // From API 30 (R) the keyboard is shown through the window insets controller, and
            // older releases use InputMethodManager. On both paths the field is made focusable
            // first, because requestFocus does not take focus on a view that is not focusable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = editText.windowInsetsController
                // The controller can be null when the view is not attached to a window; in that
                // case nothing happens and no keyboard appears.
                if (controller != null) {
                    // 1. 确保 focusable 状态
                    editText.isFocusable = true
                    editText.isFocusableInTouchMode = true
                    // 2. 弹出键盘
                    controller.show(WindowInsets.Type.ime())
                    // 3. 确保 EditText 真正 focus
                    editText.requestFocus()
                }
            } else {
                // runCatching swallows any exception from the service lookup or showSoftInput, so
                // a failure here leaves the keyboard hidden instead of crashing the posted task.
                runCatching {
                    val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    if (imm != null) {
                        editText.isFocusable = true
                        editText.isFocusableInTouchMode = true
                        editText.requestFocus()
                        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
                    }
                }
            }
        }
    }

    /**
     * initializeLoginButtonState runs validateLoginInputs before the watchers are attached, so the
     * starting button state already reflects any text present in the fields.
     */
    override fun initView() {
        setupUserInterface()
        setupEventListeners()
        observeLoginState()
        requestEmailFocus()
    }

    private fun setupUserInterface() {
        setupStatusBar()
        setupBackgroundImage()
        initializeLoginButtonState()
    }

    private fun setupStatusBar() {
        ViewUtils.fitStatusBar(mBinding.llTop)
    }

    private fun setupEventListeners() {
        setupBackButtonListener()
        setupInputFieldListeners()
        setupPasswordVisibilityToggle()
        setupLoginButtonListener()
        setupGuestLoginListener()
    }

    /**
     * The collector runs in lifecycleScope, so it stops when the activity is destroyed;
     * collectLatest would cancel an unfinished handler if a newer user arrived.
     */
    private fun observeLoginState() {
        lifecycleScope.launch {
            loginViewModel.loginSuccess.collectLatest { user ->
                handleLoginSuccess(user)
            }
        }
    }

    /**
     * 请求输入框聚焦
     */
    private fun requestEmailFocus() {
        // Posting defers the focus call until the view has been laid out, so the controller lookup
        // in focusEmailField runs on an attached view.
        mBinding.etEmail.post {
            focusEmailField(this)
        }
    }

    /**
     * 初始化按钮状态
     */
    private fun initializeLoginButtonState() {
        // Guest sign-in starts enabled, while the login button starts disabled with its overlay
        // showing until both fields hold non-blank text.
        mBinding.tvGuest.isEnabled = true
        mBinding.tvLogin.isEnabled = false
        mBinding.loginShadow.isVisible = true
        validateLoginInputs()
    }

    /**
     * 处理登录成功事件
     */
    fun handleLoginSuccess(user: UserInfoBean) {
        // Only a user whose name is empty (name = "") gets UserInfoDialog; any other name, even "
        // ", goes straight to HomeActivity.
        if (shouldShowUserDialog(user)) {
            UserInfoDialog().show(supportFragmentManager)
        } else {
            navigateToHomeScreen()
        }
    }

    /**
     * 判断是否需要显示用户信息对话框
     */
    private fun shouldShowUserDialog(user: UserInfoBean): Boolean = user.name.isEmpty()

    /**
     * 跳转到首页
     */
    private fun navigateToHomeScreen() {
        val intent = Intent(this, HomeActivity::class.java).apply {
            putExtras(bundleOf())
        }
        startActivity(intent)
        // After starting HomeActivity, every activity recorded in ActivityTracker.activities is
        // finished; runCatching keeps any exception thrown during that loop from escaping.
        runCatching {
            ActivityTracker.activities.forEach { it.finish() }
        }
    }

    private fun setupBackButtonListener() {
        mBinding.ivBack.setOnClickListener(ViewUtils.ClickListener { finish() })
    }

    private fun setupBackgroundImage() {
        mBinding.ivBg.loadBlurred(R.drawable.splash_login_bg)
    }

    private fun setupInputFieldListeners() {
        mBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Both watchers revalidate after every edit, so clearing either field disables login
            // again.
            override fun afterTextChanged(s: Editable?) {
                validateLoginInputs()
            }
        })
        mBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateLoginInputs()
            }
        })
    }

    /**
     * 检查输入框内容
     */
    private fun validateLoginInputs() {
        // Blank means empty or whitespace only, and null text also counts as invalid; email "a@b"
        // with password "   " gives false, so the button stays disabled.
        val hasValidEmail = mBinding.etEmail.text?.isNotBlank() == true
        val hasValidPassword = mBinding.etPassword.text?.isNotBlank() == true
        updateLoginButtonState(hasValidEmail && hasValidPassword)
    }

    /**
     * 更新登录按钮状态
     */
    private fun updateLoginButtonState(enabled: Boolean) {
        // The overlay is visible exactly when the button is disabled.
        mBinding.tvLogin.isEnabled = enabled
        mBinding.loginShadow.isVisible = !enabled
    }

    private fun setupPasswordVisibilityToggle() {
        mBinding.ivEyes.setOnClickListener(ViewUtils.ClickListener {
            togglePasswordVisibility()
        })
    }

    private fun setupLoginButtonListener() {
        mBinding.tvLogin.setOnClickListener(ViewUtils.ClickListener {
            executeEmailLogin()
        })
    }

    private fun setupGuestLoginListener() {
        mBinding.tvGuest.setOnClickListener(ViewUtils.ClickListener {
            executeGuestLogin()
        })
    }

    /**
     * 密码明文密文切换
     */
    private fun togglePasswordVisibility() {
        // ivEyes.isSelected records the current mode, where selected means the password is
        // visible, so a tap while selected masks it again. The flag is flipped last so that this
        // check reads the state from before the tap.
        if (mBinding.ivEyes.isSelected) {
            hidePassword()
        } else {
            showPassword()
        }
        // After the transformation method is swapped, the cursor is put at the end of the text:
        // with 8 characters it goes to index 8, and with null text it goes to 0.
        maintainCursorPosition()
        togglePasswordVisibilityIcon()
    }

    /**
     * 隐藏密码文本
     */
    private fun hidePassword() {
        mBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    /**
     * 显示密码文本
     */
    private fun showPassword() {
        mBinding.etPassword.transformationMethod =
            HideReturnsTransformationMethod.getInstance()
    }

    /**
     * 保持光标位置
     */
    private fun maintainCursorPosition() {
        val cursorPosition = mBinding.etPassword.text?.length ?: 0
        mBinding.etPassword.setSelection(cursorPosition)
    }

    /**
     * 切换密码可见性图标
     */
    private fun togglePasswordVisibilityIcon() {
        mBinding.ivEyes.isSelected = !mBinding.ivEyes.isSelected
    }

    /**
     * 执行邮箱登录
     */
    private fun executeEmailLogin() {
        // Submission applies the same non-blank rule as validateLoginInputs, so empty fields are
        // never sent even if the click arrives while the fields are blank.
        val email = mBinding.etEmail.text.toString()
        val password = mBinding.etPassword.text.toString()
        if (!isValidLoginInput(email, password)) return

        // The button stays disabled while the request is in flight; onFinished re-enables it
        // whatever the outcome.
        disableLoginButton()
        val onFinished: (Boolean) -> Unit = { enableLoginButton() }
        // 显示加载状态
        AppToasts.eventChannel.tryEmit(LoadingState(true, false))
        // The call runs in the view model's scope, so it is not tied to this activity's lifecycle.
        // The logged-in user reaches the screen through loginSuccess, not through this task.
        val task = loginViewModel.viewModelScope.launch {
            loginViewModel.login(email, password)
        }
        // Both the success and the failure callback call onFinished, so the button comes back
        // whether the login succeeded or failed.
        task.onSuccess { onFinished(true) }
        task.failureCallbacks.add { onFinished(false) }
    }

    /**
     * 执行游客登录
     */
    private fun executeGuestLogin() {
        // The guest button stays disabled until guestLogin invokes the callback passed to it.
        disableGuestButton()
        loginViewModel.guestLogin {
            enableGuestButton()
        }
    }

    /**
     * 验证登录输入
     */
    private fun isValidLoginInput(email: String, password: String): Boolean {
        return !email.isBlank() && !password.isBlank()
    }

    /**
     * 禁用登录按钮
     */
    private fun disableLoginButton() {
        // Has the same effect as updateLoginButtonState(false): the button is turned off and the
        // overlay is shown.
        mBinding.tvLogin.isEnabled = false
        mBinding.loginShadow.isVisible = true
    }

    /**
     * 启用登录按钮
     */
    private fun enableLoginButton() {
        // Has the same effect as updateLoginButtonState(true), whatever the fields currently
        // contain.
        mBinding.tvLogin.isEnabled = true
        mBinding.loginShadow.isVisible = false
    }

    /**
     * 禁用游客按钮
     */
    private fun disableGuestButton() {
        mBinding.tvGuest.isEnabled = false
    }

    /**
     * 启用游客按钮
     */
    private fun enableGuestButton() {
        mBinding.tvGuest.isEnabled = true
    }
}
