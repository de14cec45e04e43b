/*
 * Handles each check-in result. A non-null result refreshes the user, records today's sign and
 * toasts the points earned.
 */
package gender

import com.fantasychat.withai.R
import app.ui.base.AppToasts
import app.config.UserWorker
import com.cyvirel.fantasy_base.bean.saveSignToday

internal suspend fun MineFragment.collectCheckInResult() {
    viewModel.checkInFlow.collect { result ->
        if (result != null) {
            UserWorker.refreshUserAuthentication()
            saveSignToday()
            // A missing "point" entry shows as 0, and a non-Number value throws here.
            AppToasts.showMessage(getString(R.string.check_in_success, (result.getOrDefault("point", 0) as Number).toInt().toString()))
        }
        // Reload the sign-in state after every result
        viewModel.reqCheckIn()
    }
}
