/*
 * Popup menu action that copies a message's content to the clipboard with a localized success
 * text, then closes the popup.
 */
package com.cyvirel.fantasy.ui.chat

import android.view.View
import android.widget.PopupWindow
import app.chat.ChatMessage
import app.util.ClipboardUtil
import com.fantasychat.withai.R

class CopyMessageClickListener(
    private val window: PopupWindow,
    private val activity: MsgActivity,
    private val message: ChatMessage
) : (View) -> Unit {
    override fun invoke(view: View) {
        val msg = message.content
        val copyMsg = activity.getString(R.string.copy_success)
        ClipboardUtil.copyToClipboard(activity, msg, copyMsg)
        window.dismiss()
    }
}
