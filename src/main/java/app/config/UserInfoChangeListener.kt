/*
 * Reacts only to the "loginer" storage key by reading the current user info and passing it to the
 * callback through ListenerDispatchCoroutine. No dispatch happens when no user info is available.
 */
package app.config

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.store.UserInfoListener
import com.cyvirel.fantasy_base.bean.UserInfoBean
import kotlinx.coroutines.launch

class UserInfoChangeListener(
    private val owner: LifecycleOwner,
    private val callback: (UserInfoBean) -> Unit
) : UserInfoListener {
    override fun onKeyChanged(key: String) {
        if (key == "loginer") {
            val info = UserWorker.getUserInfo() ?: return
            // The launch uses the owner's lifecycle scope, so pending dispatches are cancelled
            // once the owner is destroyed.
            owner.lifecycle.coroutineScope.launch {
                ListenerDispatchCoroutine(callback, info).run()
            }
        }
    }
}
