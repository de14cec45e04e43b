/*
 * Shows the localized report-failure message as a toast on behalf of OrderReportActivity.
 */
package com.cyvirel.fantasy.ui.set

import app.ui.base.AppToasts
import com.fantasychat.withai.R

class ReportFailureAction(private val activity: OrderReportActivity) : () -> Unit {
    override fun invoke() {
        AppToasts.showMessage(activity.getString(R.string.report_failure))
    }
}
