/*
 * Fetches how many inbox messages are unread and hands the number to the view model's
 * unreadCountFlow. Launched as a coroutine block; the second argument is not used. A failed
 * request leaves the count as it was.
 */
package feedback

import app.net.service.NetworkApiHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class UnreadCountLoader(
    private val viewModel: FeedMsgViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { NetworkApiHolder.systemApi.getUnreadMessageCount(emptyMap()) }
            .onSuccess { viewModel.unreadCountFlow.value = it["num"] ?: 0 }
            .onFailure { it.printStackTrace() }
    }
}
