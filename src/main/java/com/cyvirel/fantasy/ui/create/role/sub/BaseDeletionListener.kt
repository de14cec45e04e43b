/*
 * Adapts a dialog callback to RolePreviewActivity.executeRoleDeletion, ignoring the dialog
 * argument.
 */
package com.cyvirel.fantasy.ui.create.role.sub

import android.app.Dialog

class BaseDeletionListener(
    private val activity: RolePreviewActivity,
) : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
        activity.executeRoleDeletion()
    }
}
