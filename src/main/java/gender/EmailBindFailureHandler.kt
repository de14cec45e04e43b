/*
 * Reports a failed email bind: shows the localized failure message through AppToasts, then prints
 * the exception's stack trace.
 */
package gender

import app.core.AppContext
import app.ui.base.AppToasts
import com.fantasychat.withai.R

class EmailBindFailureHandler : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        AppToasts.showMessage(AppContext.get().getString(R.string.email_bind_failed))
        exception.printStackTrace()
    }
}
