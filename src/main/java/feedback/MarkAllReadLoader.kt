/*
 * Marks every inbox message as read, then sets the unread count the server answers and asks the
 * list to reload. Launched as a coroutine block; the second argument is not used. A failed request
 * changes nothing.
 */
package feedback

import app.net.service.ApiClient
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MarkAllReadLoader(
    private val viewModel: FeedMsgViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { ApiClient.botApi.readAllMessages() }
            .onSuccess {
                viewModel.unreadCountFlow.value = it["num"] ?: 0
                viewModel.refreshEvents.emit(Unit)
            }
            .onFailure { it.printStackTrace() }
    }
}
