/*
 * The feedback inbox's data: the pages of the user's messages, the count of unread ones (which
 * UnreadCountLoader and MarkAllReadLoader set) and the signal that makes the list reload after all
 * messages were marked read.
 */
package feedback

import app.net.service.ApiClient
import app.ui.base.BaseViewModel
import com.cyvirel.fantasy_base.bean.FeedMsgList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class FeedMsgViewModel : BaseViewModel<FeedMsgList>() {

    val unreadCountFlow = MutableStateFlow(0)

    val refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override suspend fun requestApi(page: Int, size: Int): Any? =
        ApiClient.botApi.getFeedMsgList(mapOf("page" to page, "size" to size))
}
