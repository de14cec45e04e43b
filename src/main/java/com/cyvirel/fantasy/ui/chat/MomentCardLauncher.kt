/*
 * Opens MsgMomentCardActivity with the given list as the "list" extra, and does nothing when the
 * list is empty.
 */
package com.cyvirel.fantasy.ui.chat

import android.content.Intent
import androidx.core.os.bundleOf

class MomentCardLauncher(private val activity: MsgActivity) {
    fun launch(list: List<*>) {
        if (list.isNotEmpty()) {
            // bundleOf takes vararg pairs, so a one-element array is spread into it below.
            val pairs = arrayOf<Pair<String, Any?>>("list" to list)
            Intent(activity, MsgMomentCardActivity::class.java).apply {
                putExtras(bundleOf(*pairs))
                activity.startActivity(this)
            }
        }
    }
}
