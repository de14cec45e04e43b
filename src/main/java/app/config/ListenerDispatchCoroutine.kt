/*
 * Hands a changed user to a listener's callback on the main thread.
 */
package app.config

import com.cyvirel.fantasy_base.bean.UserInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListenerDispatchCoroutine(
    private val callback: (UserInfoBean) -> Unit,
    private val info: UserInfoBean,
) {
    suspend fun run() = withContext(Dispatchers.Main) { callback(info) }
}
