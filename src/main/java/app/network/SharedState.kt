/*
 * Process-wide state; messageFlow replays nothing and buffers one value, keeping only the newest
 * when emits outpace collectors.
 */
package app.network

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object SharedState {
    val messageFlow: MutableSharedFlow<Int> = MutableSharedFlow(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    var lastMessage: String = ""
}
