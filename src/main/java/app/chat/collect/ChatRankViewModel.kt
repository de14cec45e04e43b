/*
 * Fetches one page of the favour rank (characters ranked by intimacy), sending page and size, and
 * runs insertOrUpdateProfile on each item before returning the list.
 */
package app.chat.collect

import app.net.service.ApiClient
import app.ui.base.BaseViewModel
import com.cyvirel.fantasy_base.bean.ChatMsgListBean

class ChatRankViewModel : BaseViewModel<ChatMsgListBean>() {

    override suspend fun requestApi(page: Int, size: Int): List<ChatMsgListBean> {
        return ApiClient.botApi.getRankList(
            mapOf("page" to page, "size" to size)
        ).onEach {
            it.insertOrUpdateProfile()
        }
    }
}
