/*
 * Refreshes the user's authentication through UserWorker from a suspending context.
 */
package com.cyvirel.fantasy.ui.gems

import app.config.UserWorker

suspend fun gemsActivityCoroutine() {
    UserWorker.refreshUserAuthenticationSync()
}
