/*
 * Hands the envelope's special codes to the screens: report(code) emits the code on
 * SharedState.messageFlow, where BaseFantasyActivity shows the recharge dialog (-1), the
 * login-expired alert (-2) or the banned alert (-3). url is the contact link a ban comes with,
 * kept in SharedState.lastMessage for the contact button.
 */
package app.report

import app.network.SharedState

object ErrorReporter {
    var url: String
        get() = SharedState.lastMessage
        set(value) {
            SharedState.lastMessage = value
        }

    fun report(code: Int) {
        SharedState.messageFlow.tryEmit(code)
    }
}
