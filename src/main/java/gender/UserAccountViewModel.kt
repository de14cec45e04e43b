/*
 * Holds the account-editing network calls. Each call sends a service request and reports its
 * result through a shared flow with no replay and a one-slot buffer that drops the oldest value. A
 * collector therefore only receives results emitted while it is subscribed, and an emit never
 * suspends.
 */
package gender

import androidx.lifecycle.viewModelScope
import app.config.UserWorker
import app.net.service.ApiClient
import app.ui.base.BaseViewModel2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import tasks.launch

class UserAccountViewModel : BaseViewModel2() {

    val emailResult: MutableSharedFlow<Boolean> = MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)
    val passwordResult: MutableSharedFlow<PasswordChangeResult> = MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)

    fun emailChange(email: String, password: String) =
        viewModelScope.launch { executeEmailChange(email, password) }

    suspend fun executeEmailChange(email: String, password: String) {
        ApiClient.botApi.changeEmail(
            mapOf(
                "platform" to "visitor",
                "email" to email,
                "pwd" to password,
            )
        )
        // Authentication is refreshed before true is emitted, so a collector reacting to the
        // result runs only after that refresh has completed.
        UserWorker.refreshUserAuthentication()
        emailResult.emit(true)
    }

    /**
     * check_same is always sent as 1. The server's code and msg are wrapped in
     * PasswordChangeResult and emitted whatever the code is, so rejections are also reported
     * through passwordResult.
     */
    suspend fun executePasswordChange(oldPassword: String, newPassword1: String, newPassword2: String) {
        ApiClient.botApi.changePassword(
            mapOf(
                "old_pd" to oldPassword,
                "new_pd_1" to newPassword1,
                "new_pd_2" to newPassword2,
                "check_same" to 1,
            )
        )
            .let { apiResp ->
                val passwordChangeResult = PasswordChangeResult(apiResp.code, apiResp.msg)
                passwordResult.emit(passwordChangeResult)
            }
    }

}
