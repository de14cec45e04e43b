/*
 * Adapts a dialog callback to RolePreviewActivity.executeRoleSubmission, ignoring the dialog
 * argument.
 */
package com.cyvirel.fantasy.ui.create.role.sub

import android.app.Dialog

class BaseSubmitListener(
    private val activity: RolePreviewActivity,
) : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
        activity.executeRoleSubmission()
    }
}
