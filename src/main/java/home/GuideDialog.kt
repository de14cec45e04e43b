/*
 * The update guide shown first in the home screen's startup chain when the app config's guid_detail
 * has up == 1: it shows updetail's text (des) and button label (bt); the button opens updetail's
 * link (ll). When mup == 1 the update is required and the dialog has no close button.
 */
package home

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import app.config.AppSettings
import app.ui.base.BaseBindingDialog
import com.cyvirel.fantasy.databinding.DialogUpgradeBinding
import views.setOnClick

class GuideDialog : BaseBindingDialog<DialogUpgradeBinding>() {

    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun initView() {
        val guide = AppSettings.appConfig?.guidDetail
        val detail = guide?.updetail
        isCancelable = guide?.mup != 1
        binding.ivClose.visibility = if (guide?.mup == 1) View.GONE else View.VISIBLE
        binding.contentText.text = detail?.des.orEmpty()
        if (!detail?.bt.isNullOrEmpty()) binding.confirmButton.text = detail?.bt
        binding.ivClose.setOnClick { dismiss() }
        binding.confirmButton.setOnClick {
            val link = detail?.ll.orEmpty()
            if (link.isNotEmpty()) {
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
            }
            if (guide?.mup != 1) dismiss()
        }
    }
}
