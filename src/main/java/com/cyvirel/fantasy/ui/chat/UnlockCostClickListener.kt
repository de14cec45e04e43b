/*
 * Popup menu action that shows a download confirmation dialog whose text states the configured
 * coin cost. The cost phrase inside the sentence is shrunk with a span before the dialog is shown.
 */
package com.cyvirel.fantasy.ui.chat

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.PopupWindow
import app.config.AppSettings
import app.dialog.showDialog
import com.fantasychat.withai.R

class UnlockCostClickListener(
    private val window: PopupWindow,
    private val activity: MsgActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        window.dismiss()
        // Missing app config yields a cost of 0.
        val cost = (AppSettings.appConfig?.downLoadChatCost ?: 0).toString()
        val coinsStr = String.format(activity.getString(R.string.confirm_n_coins), cost)
        val spannableString = SpannableString(coinsStr)
        val costCoins = activity.getString(R.string.n_coins, cost)
        // Finds where the formatted coin phrase sits inside the full sentence; for cost 50, the
        // span covers exactly that phrase's characters and renders them at 75% size.
        val startIndex = coinsStr.indexOf(costCoins)
        val endIndex = startIndex + activity.getString(R.string.n_coins, cost).length
        spannableString.setSpan(
            RelativeSizeSpan(0.75f),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The spanned text goes to the dialog action, which builds the dialog's content.
        activity.showDialog(ShowDownloadDialogAction(activity, spannableString))
    }
}
