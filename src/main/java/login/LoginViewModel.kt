/*
 * Logs the user in, as a guest (u/guest_login) or with email and password (u/login). A successful
 * login stores the token under "loginer_token" and the user through UserWorker.saveUserInfo, then
 * emits the user on loginSuccess, which the splash and login screens route on (user-info dialog
 * for an empty name, else home).
 */
package login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppSettings
import app.config.UserWorker
import app.json.MoshiFactory
import app.net.service.ApiClient
import app.ui.base.AppToasts
import app.ui.base.LoadingState
import com.cyvirel.fantasy_base.bean.UserInfoBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {

    val loginSuccess = MutableSharedFlow<UserInfoBean>(extraBufferCapacity = 1)

    /**
     * callback runs when the request is over, whether it succeeded or not; a failure has already
     * been shown by the response converter.
     */
    fun guestLogin(callback: () -> Unit) {
        viewModelScope.launch {
            runCatching {
                onLoggedIn(ApiClient.botApi.guestLogin(emptyMap()))
            }.onFailure { it.printStackTrace() }
            callback()
        }
    }

    /**
     * Throws when the request fails (for example code 0 "Incorrect password", already toasted); the
     * loading dialog the login screen shows is hidden either way.
     */
    suspend fun login(email: String, pwd: String) {
        try {
            onLoggedIn(ApiClient.botApi.login(mapOf("email" to email, "pwd" to pwd)))
        } finally {
            AppToasts.eventChannel.tryEmit(LoadingState(false, false))
        }
    }

    private suspend fun onLoggedIn(reply: Map<String, Any>) {
        val token = reply["token"] as? String ?: ""
        val user = MoshiFactory.createMoshi().adapter(UserInfoBean::class.java).fromJsonValue(reply["user_info"])
            ?: UserInfoBean()
        AppSettings.getStorage().put(token, "loginer_token")
        UserWorker.saveUserInfo(user)
        loginSuccess.emit(user)
    }
}
