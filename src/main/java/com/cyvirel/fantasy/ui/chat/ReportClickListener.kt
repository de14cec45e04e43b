/*
 * Popup menu action that opens ReportActivity for the current bot and closes the popup.
 */
package com.cyvirel.fantasy.ui.chat

import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import androidx.core.os.bundleOf
import com.cyvirel.fantasy.ui.set.ReportActivity

class ReportClickListener(
    private val window: PopupWindow,
    private val activity: MsgActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val intent = Intent(activity, ReportActivity::class.java)
        // ReportActivity must read the bot id under this exact key, "sadsdad", or it receives
        // nothing.
        val bundle = bundleOf("sadsdad" to activity.chatViewModel.botId)
        intent.putExtras(bundle)
        activity.startActivity(intent)
        window.dismiss()
    }
}
