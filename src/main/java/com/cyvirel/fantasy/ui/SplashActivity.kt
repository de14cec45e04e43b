/*
 * Runs the launch screen. It either shows the login layout at once, when started with a logout
 * flag, or runs four startup jobs in parallel and then routes the user. The jobs are a minimum
 * display delay, a config refresh, a sign-status fetch and an ad-config fetch. All routing goes
 * through navigateToNextScreen: the login layout when nobody is logged in, a user-info dialog when
 * the stored name is blank, otherwise the home screen. The same routing runs whenever the view
 * model's user-info flow emits, and guest login is gated on the policy checkbox, whose state lives
 * only in its selected flag.
 */
package com.cyvirel.fantasy.ui

import login.LoginViewModel
import login.UserInfoDialog
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.transition.TransitionManager
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.lifecycle.lifecycleScope
import com.fantasychat.withai.R
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityOpenBinding
import com.cyvirel.fantasy.ui.login.LoginActivity
import com.cyvirel.fantasy_base.base.WebActivity
import com.cyvirel.fantasy_base.bean.FantasyAdId
import com.cyvirel.fantasy_base.bean.remoteSigned
import app.config.AdConfigStore
import app.config.AppSettings
import app.config.UserWorker
import app.json.MoshiFactory
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.net.service.NetworkApiHolder
import views.ViewUtils

class SplashActivity : BaseFantasyActivity<ActivityOpenBinding>() {

    /**
     * Scoped to this activity through viewModels(); supplies guestLogin and the loginSuccess flow that
     * drives routing.
     */
    private val authenticationViewModel: LoginViewModel by viewModels()

    override fun initView() {
        // A second launch on top of an existing task closes itself here, so no second startup
        // sequence or flow collector is started.
        if (!isTaskRoot) {
            finish()
            return
        }
        initializeUserInterface()
        handleLaunchIntent()
        // Collection starts after the intent is handled, so both the startup jobs and flow
        // emissions can trigger routing.
        observeAuthenticationState()
    }

    /**
     * 初始化用户界面
     */
    private fun initializeUserInterface() {
        setupPolicyAgreementSection()
        setupAuthenticationButtons()
    }

    /**
     * 处理启动意图
     */
    private fun handleLaunchIntent() {
        // Only a true "logout" extra skips the startup jobs; a missing extra reads as false.
        if (intent.getBooleanExtra("logout", false)) {
            displayLoginInterface()
        } else {
            executeInitializationTasks()
        }
    }

    /**
     * 设置策略同意部分
     */
    private fun setupPolicyAgreementSection() {
        configurePolicyText()
        setupPolicyCheckbox()
    }

    /**
     * 配置策略文本
     */
    private fun configurePolicyText() {
        // Without LinkMovementMethod the ClickableSpan ranges added below would not receive taps.
        mBinding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        // The text reads: agreement text, terms link, conjunction, privacy link, with single
        // spaces between the parts.
        mBinding.tvPolicy.text = buildSpannedString { buildPolicyContent(this) }
    }

    /**
     * 构建策略内容
     */
    private fun buildPolicyContent(builder: SpannableStringBuilder) {
        appendAgreementText(builder)
        appendServiceTermsLink(builder)
        appendConjunctionText(builder)
        appendPrivacyPolicyLink(builder)
    }

    /**
     * 追加协议文本
     */
    private fun appendAgreementText(builder: SpannableStringBuilder) {
        builder.append(getString(R.string.app_usage_agreement_text))
        builder.append(" ")
    }

    /**
     * 追加服务条款链接
     */
    private fun appendServiceTermsLink(builder: SpannableStringBuilder) {
        // Only the link label is colored and clickable; the space appended afterwards is plain
        // text.
        builder.color(resources.getColor(R.color.white)) {
            inSpans(createServiceTermsClickableSpan()) {
                append(getString(R.string.service_terms_text))
            }
        }
        builder.append(" ")
    }

    /**
     * 追加连接词文本
     */
    private fun appendConjunctionText(builder: SpannableStringBuilder) {
        builder.append(getString(R.string.conjunction_and_text))
        builder.append(" ")
    }

    /**
     * 追加隐私政策链接
     */
    private fun appendPrivacyPolicyLink(builder: SpannableStringBuilder) {
        builder.color(resources.getColor(R.color.white)) {
            inSpans(createPrivacyPolicyClickableSpan()) {
                append(getString(R.string.privacy_policy_text))
            }
        }
    }

    /**
     * 创建服务条款可点击范围
     */
    private fun createServiceTermsClickableSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                openServiceTermsWebPage()
            }
        }
    }

    /**
     * 创建隐私政策可点击范围
     */
    private fun createPrivacyPolicyClickableSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacyPolicyWebPage()
            }
        }
    }

    /**
     * 设置策略复选框
     */
    private fun setupPolicyCheckbox() {
        // Each tap flips the selected flag, which is the only record of consent; isPolicyAgreed
        // reads it back.
        mBinding.ivCheck.setOnClickListener(ViewUtils.ClickListener { view ->
            view.isSelected = !view.isSelected
        })
    }

    /**
     * 设置身份验证按钮
     */
    private fun setupAuthenticationButtons() {
        setupEmailLoginButton()
        setupGuestLoginButton()
    }

    /**
     * 设置邮箱登录按钮
     */
    private fun setupEmailLoginButton() {
        mBinding.tvEmail.setOnClickListener(ViewUtils.ClickListener {
            navigateToEmailLogin()
        })
    }

    /**
     * 设置游客登录按钮
     */
    private fun setupGuestLoginButton() {
        mBinding.tvGuest.setOnClickListener(ViewUtils.ClickListener {
            when {
                // Only guest login checks consent; the email button goes straight to
                // LoginActivity.
                !isPolicyAgreed() -> displayPolicyAgreementRequired()
                else -> executeGuestLogin()
            }
        })
    }

    /**
     * 检查是否已同意政策
     */
    private fun isPolicyAgreed(): Boolean {
        return mBinding.ivCheck.isSelected
    }

    /**
     * 显示需要同意政策的提示
     */
    private fun displayPolicyAgreementRequired() {
        displayToastMessage(getString(R.string.agree_policy))
    }

    /**
     * 执行游客登录
     */
    private fun executeGuestLogin() {
        // Disabling the button blocks repeated taps while the request runs. The callback only
        // re-enables it, and moving on happens when loginSuccess emits.
        disableGuestLoginButton()
        authenticationViewModel.guestLogin {
            enableGuestLoginButton()
        }
    }

    /**
     * 禁用游客登录按钮
     */
    private fun disableGuestLoginButton() {
        mBinding.tvGuest.isEnabled = false
    }

    /**
     * 启用游客登录按钮
     */
    private fun enableGuestLoginButton() {
        mBinding.tvGuest.isEnabled = true
    }

    /**
     * 显示登录界面
     */
    private fun displayLoginInterface() {
        // Animates the swap from the loading layout to the login layout.
        TransitionManager.beginDelayedTransition(mBinding.rootView)
        hideLoadingLayout()
        showLoginLayout()
    }

    /**
     * 隐藏加载布局
     */
    private fun hideLoadingLayout() {
        mBinding.clLoad.visibility = View.GONE
    }

    /**
     * 显示登录布局
     */
    private fun showLoginLayout() {
        mBinding.clLogin.visibility = View.VISIBLE
    }

    /**
     * 执行初始化任务
     */
    private fun executeInitializationTasks() {
        // Launched in lifecycleScope, so the sequence is cancelled if the activity is destroyed
        // before it finishes. A startup job that fails or times out still leads on to routing.
        lifecycleScope.launch {
            runCatching {
                val tasks = createInitializationTasks()
                awaitAllInitializationTasks(tasks)
            }
            ensureActive()
            navigateToNextScreen()
        }
    }

    /**
     * 创建初始化任务
     */
    private suspend fun createInitializationTasks(): InitializationTasks = coroutineScope {
        // coroutineScope returns only after all four async children finish, so startup takes as
        // long as the slowest job and never less than 1500 ms. If any child throws, for example on
        // a 10000 ms timeout, the siblings are cancelled and the exception leaves this function;
        // executeInitializationTasks then routes all the same.
        InitializationTasks(
            minimumDelayTask = async { executeMinimumDelay() },
            configurationTask = async { loadSystemConfiguration() },
            signDataTask = async { loadSignData() },
            AdTask = async { loadAdvertisement() }
        )
    }

    /**
     * 等待所有初始化任务完成
     */
    private suspend fun awaitAllInitializationTasks(tasks: InitializationTasks) {
        // The jobs already ran concurrently, so the order of these awaits does not change timing.
        tasks.signDataTask.await()
        tasks.minimumDelayTask.await()
        tasks.configurationTask.await()
        tasks.AdTask.await()
    }

    /**
     * 执行最小延迟
     */
    private suspend fun executeMinimumDelay() {
        delay(MINIMUM_SPLASH_DURATION_MS)
    }

    /**
     * 加载系统配置
     */
    private suspend fun loadSystemConfiguration() {
        // Logged-out users skip the config request entirely.
        if (!UserWorker.isLoggedIn()) return
        // The authentication refresh runs before the config request and outside its timeout.
        UserWorker.refreshUserAuthentication()
        loadSystemConfigWithTimeout()
    }

    /**
     * 加载系统配置（带超时）
     */
    private suspend fun loadSystemConfigWithTimeout() {
        // withTimeout throws TimeoutCancellationException after 10000 ms; the config is saved only
        // when the response arrives in time.
        withTimeout(NETWORK_TIMEOUT_MS) {
            val config = NetworkApiHolder.systemApi.getSystemConfig()
            AppSettings.appConfig = config
        }
    }

    /**
     * Like the config load, this does nothing for a logged-out user.
     */
    private suspend fun loadSignData() {
        if (!UserWorker.isLoggedIn()) return
        loadSignDataWithTimeout()
    }

    private suspend fun loadSignDataWithTimeout() {
        withTimeout(NETWORK_TIMEOUT_MS) {
            // Only this request is explicitly moved to the IO dispatcher.
            val sign = withContext(Dispatchers.IO) {
                NetworkApiHolder.systemApi.fetchSignInfo()
            }
            // Only the checked field of the response is kept.
            remoteSigned = sign.checked
        }
    }

    /**
     * Unlike the other two fetches, this runs whether or not a user is logged in.
     */
    private suspend fun loadAdvertisement() {
        withTimeout(NETWORK_TIMEOUT_MS) {
            with(AdConfigStore.getInstance()) {
                val ids = NetworkApiHolder.systemApi.getAdConfig()
                // The fetched ids are assigned on the store before serialization, so the in-memory
                // copy is set even if JSON conversion fails.
                fantasyAdIds = ids
                // A serialization failure is caught and replaced by the default, so the save below
                // still runs.
                val jsonString = runCatching {
                    MoshiFactory.createMoshi().adapter(FantasyAdId::class.java).toJson(ids)
                }.getOrDefault("")
                // Stored in the ad config store under the key "admob_config_ids".
                store.put(jsonString, "admob_config_ids")
            }
        }
    }

    /**
     * 导航到下一个页面
     */
    private fun navigateToNextScreen() {
        // The login check comes first, so the user-info check is only reached for a logged-in
        // user.
        when {
            !UserWorker.isLoggedIn() -> displayLoginInterface()
            shouldShowUserInfoDialog() -> showUserInfoDialog()
            else -> navigateToMainScreen()
        }
    }

    /**
     * 检查是否应该显示用户信息对话框
     */
    private fun shouldShowUserInfoDialog(): Boolean {
        // Null user info, a null name and a blank name all count; for example, a name of "   "
        // shows the dialog.
        return UserWorker.getUserInfo()?.name.isNullOrBlank()
    }

    /**
     * 导航到主屏幕
     */
    private fun navigateToMainScreen() {
        val intent = Intent(this, HomeActivity::class.java)
        // An empty bundle, so no extras reach the next screen.
        intent.putExtras(bundleOf())
        startActivity(intent)
        // Finishing removes the splash from the back stack; navigateToEmailLogin does not finish,
        // so back returns here.
        finish()
    }

    /**
     * 导航到邮箱登录
     */
    private fun navigateToEmailLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtras(bundleOf())
        startActivity(intent)
    }

    /**
     * 显示用户信息对话框
     */
    private fun showUserInfoDialog() {
        // The splash stays open behind the dialog.
        UserInfoDialog().show(supportFragmentManager)
    }

    /**
     * 打开服务条款网页
     */
    private fun openServiceTermsWebPage() {
        WebActivity.open(
            context = this,
            title = getString(R.string.service_terms_text),
            url = "https://www.companion.example/user-policy.html"
        )
    }

    /**
     * 打开隐私政策网页
     */
    private fun openPrivacyPolicyWebPage() {
        WebActivity.open(
            context = this,
            title = getString(R.string.privacy_policy_text),
            url = "https://www.companion.example/privacy-policy.html"
        )
    }

    /**
     * 观察身份验证状态
     */
    private fun observeAuthenticationState() {
        // Every emission routes the user, including one that arrives while the startup jobs are
        // still running. collectLatest drops an earlier handler only if it is still running when a
        // new value arrives.
        lifecycleScope.launch {
            authenticationViewModel.loginSuccess.collectLatest {
                navigateToNextScreen()
            }
        }
    }

    /**
     * 初始化任务数据类
     */
    data class InitializationTasks(
        val minimumDelayTask: Deferred<Unit>,
        val configurationTask: Deferred<Unit>,
        val signDataTask: Deferred<Unit>,
        val AdTask: Deferred<Unit>
    )

    /**
     * The timeout applies separately to each of the three network requests.
     */
    private companion object {
        /**
         * 最小启动画面显示时间
         */
        const val MINIMUM_SPLASH_DURATION_MS = 1500L

        /**
         * 网络超时时间
         */
        const val NETWORK_TIMEOUT_MS = 10000L
    }
}
