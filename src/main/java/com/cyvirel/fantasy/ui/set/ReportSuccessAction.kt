/*
 * Shows the report-success toast, then closes OrderReportActivity so the user returns to the
 * previous screen.
 */
package com.cyvirel.fantasy.ui.set

import app.ui.base.AppToasts
import com.fantasychat.withai.R

class ReportSuccessAction(private val activity: OrderReportActivity) : () -> Unit {
    override fun invoke() {
        AppToasts.showMessage(activity.getString(R.string.report_success))
        activity.finish()
    }
}
