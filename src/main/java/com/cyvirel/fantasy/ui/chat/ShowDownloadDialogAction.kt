/*
 * Fills a dialog builder with the download message and a positive button labelled with the given
 * styled text, whose click goes to a DialogLaunchHandler for the activity.
 */
package com.cyvirel.fantasy.ui.chat

import android.text.SpannableString
import com.fantasychat.withai.R
import app.dialog.CommonDialog

class ShowDownloadDialogAction(
    private val activity: MsgActivity,
    private val downloadText: SpannableString
) : (CommonDialog.Builder) -> Unit {
    override fun invoke(builder: CommonDialog.Builder) {
        builder.content = activity.getString(R.string.download_content)
        builder.setPositiveButton(downloadText, DialogLaunchHandler(activity))
    }
}
