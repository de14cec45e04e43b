/*
 * Runs the share data fetch in a child scope and suspends until it finishes.
 */
package app.config

import kotlinx.coroutines.coroutineScope

object ShareInviteCoroutine {
    suspend fun requestInviteShareInfoFromNet() {
        coroutineScope {
            ShareInviteDataCoroutine().run()
        }
    }
}
