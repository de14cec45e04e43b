/*
 * Keeps one lazily built loading dialog and shows toasts, both driven by event flows on AppToasts
 * that are collected only while the activity is resumed. onCreate starts both collectors: toast
 * events go to displayToastMessage, and loading events go through handleLoadingStateChange to show
 * or hide the dialog. The collector sets each event's handled flag, so a given event object acts
 * at most once, even across activities. The dialog is hidden on pause and stop, and dismissed and
 * dropped on destroy.
 */
package com.cyvirel.fantasy_base.base

import android.content.Context
import android.os.Bundle
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.Window
import android.widget.Toast
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.base.AppToasts
import app.ui.base.LoadingState
import app.config.AppSettings
import app.ui.dialog.LoadingDialog
import com.fantasychat.withai.R
import com.cyvirel.fantasy_base.databinding.DialogLoadBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Built on first show and set to null by each hide that runs, so the next show builds a fresh
     * dialog.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupUserInterfaceStateObservers()
    }

    /**
     * Changes the configuration object from context.resources in place, then returns a new context
     * built from it; for example, code "fr" makes Locale("fr") the only entry in the locale list.
     */
    private fun createLocalizedContext(context: Context): Context {
        val language = AppSettings.appLanguage.code
        val config = context.resources.configuration
        val locale = Locale(language)
        config.setLocale(locale)
        config.setLocales(LocaleList(locale))
        return context.createConfigurationContext(config)
    }

    override fun onDestroy() {
        super.onDestroy()
        performCleanup()
    }

    override fun onStop() {
        super.onStop()
        hideLoadingDialog()
    }

    override fun onPause() {
        super.onPause()
        hideLoadingDialog()
    }

    @UiThread
    fun displayToastMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    @UiThread
    open fun displayLoadingDialog(isCancelable: Boolean = true) {
        // runCatching swallows any exception from building or showing the dialog, so a failed show
        // is silent; the inline return exits the whole method.
        runCatching {
            // The dialog is built before the finishing check, so a call during finishing still
            // creates it; performCleanup later drops it.
            initializeLoadingDialogIfNeeded()

            // A second show while one is visible does nothing, so repeated show events never stack
            // dialogs.
            if (isLoadingDialogAlreadyShowing() || isActivityFinishing()) {
                return
            }

            configureAndShowLoadingDialog(isCancelable)
        }
    }

    @UiThread
    open fun hideLoadingDialog() {
        runCatching {
            // When the activity is finishing the dismiss is skipped, so performCleanup's own
            // dismiss and reference clear are what drop the dialog.
            if (isActivityFinishing()) {
                return
            }
            dismissLoadingDialogIfShowing()
            clearLoadingDialogReference()
        }
    }

    /** Initializes the loading dialog if it hasn't been created yet.*/
    private fun initializeLoadingDialogIfNeeded() {
        if (loadingDialog == null) {
            // requestWindowFeature has to come before setContentView, or Android rejects it.
            loadingDialog = LoadingDialog(this, R.style.loading_dialog).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(DialogLoadBinding.inflate(LayoutInflater.from(this@BaseActivity)).root)
            }
        }
    }

    private fun isLoadingDialogAlreadyShowing(): Boolean {
        return loadingDialog?.isShowing == true
    }

    private fun isActivityFinishing(): Boolean {
        return isFinishing
    }

    private fun configureAndShowLoadingDialog(isCancelable: Boolean) {
        loadingDialog?.apply {
            setCancelable(isCancelable)
            // One flag controls both back-press cancel and outside-touch cancel.
            setCanceledOnTouchOutside(isCancelable)
            show()
        }
    }

    private fun dismissLoadingDialogIfShowing() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    private fun clearLoadingDialogReference() {
        loadingDialog = null
    }

    private fun setupUserInterfaceStateObservers() {
        observeToastState()
        observeLoadingState()
    }

    private fun observeToastState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // If the flow delivers the same event object again, for example after resume, the
                // handled check keeps it from showing twice.
                AppToasts.messageChannel.collectLatest { event ->
                    // Each event is consumed only once
                    if (event.handled) {
                        return@collectLatest
                    } else {
                        event.handled = true
                    }
                    displayToastMessage(event.message)
                }
            }
        }
    }

    private fun observeLoadingState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                AppToasts.eventChannel.collectLatest { event ->
                    // Each event is consumed only once
                    if (event.handled) {
                        return@collectLatest
                    } else {
                        event.handled = true
                    }
                    handleLoadingStateChange(event)
                }
            }
        }
    }

    private fun handleLoadingStateChange(loadingState: LoadingState) {
        // With show true and cancelable false, the dialog can only be closed by a later hide event
        // or by the lifecycle.
        if (loadingState.show) {
            displayLoadingDialog(loadingState.cancelable)
        } else hideLoadingDialog()
    }

    private fun performCleanup() {
        // In onDestroy the activity is usually finishing, so this call returns early; the dismiss
        // and clear below do the work, and the clear runs even if the dismiss throws.
        hideLoadingDialog()
        runCatching { dismissLoadingDialogIfShowing() }
        clearLoadingDialogReference()
    }
}
