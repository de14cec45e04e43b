/*
 * Fetches one page of chat list items, sending start as page and limit as size, and runs
 * insertOrUpdateProfile on each item before returning the list.
 */
package app.chat.collect

import app.net.service.ApiClient
import app.ui.base.BaseViewModel
import com.cyvirel.fantasy_base.bean.ChatMsgListBean

class ChatCollectViewModel : BaseViewModel<ChatMsgListBean>() {

    override suspend fun requestApi(start: Int, limit: Int): List<ChatMsgListBean> {
        return ApiClient.botApi.getChatList(
            mapOf("page" to start, "size" to limit)
        ).onEach {
            it.insertOrUpdateProfile()
        }
    }
}
