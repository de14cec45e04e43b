/*
 * A base activity that reacts to app-wide signals. Codes from SharedState.messageFlow open a gems
 * dialog, a login-expired alert or an account-ban alert while the activity is at least STARTED.
 * StatusMap events from ServiceLocator show a notification view over the window while the activity
 * is RESUMED. Both collections start in onCreate and are bound to lifecycleScope, so they pause
 * when the activity leaves that state. The two alerts share one flag, so only one of them shows at
 * a time.
 */
package com.cyvirel.fantasy.common

import app.dialog.CommonDialog
import app.dialog.showDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.init.StatusMap
import app.ui.base.BaseBindingDialog
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.DialogGemsBinding
import com.cyvirel.fantasy.ui.BaseNotifyView
import com.cyvirel.fantasy.ui.SplashActivity
import com.cyvirel.fantasy.ui.mine.SetActivity
import com.cyvirel.fantasy_base.base.BaseVBActivity
import gems.GemsDialog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import event.bus.FlowBus
import app.network.SharedState
import app.config.UserWorker

abstract class BaseFantasyActivity<VB : ViewBinding> : BaseVBActivity<VB>() {

    /**
     * Set while a ban or login-expired alert is open and cleared by that alert's buttons; any
     * further ban or expiry signal that arrives meanwhile is ignored.
     */
    private val isAlertShowing = AtomicBoolean(false)

    fun <T : View> addViewToBindingRoot(newView: T) {
        // The view is added directly to the decor view, so it is drawn above the content; nothing
        // is added if the decor view is not a ViewGroup.
        if (window.decorView is ViewGroup) {
            (window.decorView as ViewGroup).addView(newView)
        }
    }

    private fun observeUiState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a handler that is still running when the next code
                // arrives; codes other than the three listed do nothing.
                SharedState.messageFlow.collectLatest { state ->
                    when (state) {
                        -1 -> onRecharge()
                        -2 -> onLoginExpire()
                        -3 -> onAccountBand()
                        else -> {}
                    }
                }
            }
        }
    }

    private fun onAccountBand() {
        if (isAlertShowing.get()) return
        isAlertShowing.set(true)
        showDialog {
            content = getString(R.string.band_desc)
            setPositiveButton(getString(R.string.sure)) {
                isAlertShowing.set(false)
                lifecycleScope.launch {
                    UserWorker.logout()
                    val activity = this@BaseFantasyActivity
                    // These two screens are skipped, so only other activities are sent back to the
                    // splash screen after logout.
                    if (activity !is SetActivity && activity !is SplashActivity) {
                        val intent =
                            Intent(activity, SplashActivity::class.java).apply {
                                // CLEAR_TASK together with NEW_TASK finishes every activity in the
                                // task, leaving the splash screen alone with a logout extra set to
                                // true.
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                putExtras(bundleOf("logout" to true))
                            }
                        activity.startActivity(intent)
                    }
                }
            }
            setNegativeButton(getString(R.string.contact_us)) { isAlertShowing.set(false) }
        }
    }

    private fun onLoginExpire() {
        if (isAlertShowing.get()) return
        isAlertShowing.set(true)
        showDialog {
            content = getString(R.string.login_expire)
            buttons = CommonDialog.ButtonConfiguration.SingleButton(
                button = CommonDialog.DialogButton(
                    text = getString(R.string.confirm),
                    clickListener = { isAlertShowing.set(false) }
                )
            )
        }
    }

    private fun onRecharge() {
        // The shared flag does not guard this, so each recharge code shows a new dialog.
        val dialog: BaseBindingDialog<DialogGemsBinding> = GemsDialog()
        dialog.show(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = BaseNotifyView(this, null).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Stays hidden until the first status event arrives.
            visibility = View.GONE
        }
        addViewToBindingRoot<BaseNotifyView>(view)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                FlowBus.eventFlow<StatusMap>().collectLatest {
                    view.bind(it.extras)
                    view.visibility = View.VISIBLE
                    // Hide the notification again after five seconds
                    coroutineScope {
                        delay(5000)
                        // The timer runs inside the collectLatest block, so it is cancelled when a
                        // newer event arrives or the activity drops below RESUMED.
                        if (this.isActive) {
                            view.visibility = View.GONE
                        }
                    }
                }
            }
        }
        observeUiState()
    }
}
