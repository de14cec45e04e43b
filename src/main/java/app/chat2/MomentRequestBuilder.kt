/*
 * Prepares the body of a moment-image request from chat messages. It also carries momentFlow,
 * where the request's response is published to collectors.
 */
package app.chat2

import app.chat.ChatMessage
import app.chat.UserTextMessage
import app.ui.base.BaseViewModel2
import com.cyvirel.fantasy_base.bean.ChatMomentData
import com.cyvirel.fantasy_base.bean.ChatMomentDetail
import com.cyvirel.fantasy_base.bean.ChatMomentResponse
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class MomentRequestBuilder : BaseViewModel2() {
    val chatItems = ArrayList<ChatMomentData>()
    /**
     * With replay 0, a response emitted while nothing collects is lost. emit suspends once ten
     * values are waiting on a slow collector.
     */
    val momentFlow = MutableSharedFlow<ChatMomentResponse>(replay = 0, extraBufferCapacity = 10
        ,onBufferOverflow = BufferOverflow.SUSPEND)
    /**
     * Only roleId and details vary; style is always 0 and num is always 2.
     */
    fun buildRequestParams(roleId: Int, details: ArrayList<ChatMomentDetail>): MutableMap<String, Any> {
        return mutableMapOf(
            "role_id" to roleId,
            "chat_content" to details,
            "style" to 0,
            "num" to 2
        )
    }

    /**
     * Keeps message order and each message's id and content. UserTextMessage gets qaType 1
     * and every other message type gets 2, so [user, bot] yields types [1, 2]. An empty list gives
     * an empty result.
     */
    fun buildMomentDetails(list: ArrayList<ChatMessage>) = list.mapTo(ArrayList<ChatMomentDetail>(list.size)) {
        ChatMomentDetail(
            id = it.id,
            qaType = when (it) {
                is UserTextMessage -> 1
                else -> 2
            },
            content = it.content
        )
    }
}
