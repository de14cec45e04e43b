/*
 * Serves as a dialog callback. When invoked, it launches UnlockCardCoroutine in the activity's
 * lifecycle scope through launchSafely, so the work is cancelled with the activity. The dialog
 * argument is not used.
 */
package com.cyvirel.fantasy.ui.detail

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.cyvirel.fantasy_base.bean.CardItem
import app.coroutine.launchSafely

class UnlockCardDialogListener(
    val activity: CharacterCardPreviewActivity,
    val item: CardItem,
    val callback: (Int, CardItem) -> Unit,
    val roleId: Int
) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        activity.lifecycleScope.launchSafely {
            UnlockCardCoroutine(activity, item, callback, roleId).unlock()
        }
    }
}
