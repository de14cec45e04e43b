/*
 * Adapts a dialog callback to RolePreviewActivity.executeBackAction, ignoring the dialog
 * argument.
 */
package com.cyvirel.fantasy.ui.create.role.sub

import android.app.Dialog

class BaseBackActionListener(
    private val activity: RolePreviewActivity,
) : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
        activity.executeBackAction()
    }
}
