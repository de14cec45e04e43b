/*
 * Reacts to a Boolean event by opening DownloadActivity from MsgActivity with an empty extras
 * bundle. The event value is ignored.
 */
package com.cyvirel.fantasy.ui.chat

import android.content.Intent
import androidx.core.os.bundleOf
import com.cyvirel.fantasy.ui.mine.DownloadActivity

class MsgActivityDownloadStarter(private val activity: MsgActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(event: Boolean) {
        val intent = Intent(activity, DownloadActivity::class.java)
        intent.putExtras(bundleOf())
        activity.startActivity(intent)
    }
}
