package app.chat.collect

import app.net.service.ApiClient
import app.ui.base.BaseViewModel
import com.cyvirel.fantasy_base.bean.ChatMsgListBean

class ChatHistoryFetcher : BaseViewModel<ChatMsgListBean>() {
	/**
	 * Requests one page by page and size, then calls insertOrUpdateProfile on each returned entry
	 * before handing back that same list.
	 */
	override suspend fun requestApi(pageIndex: Int, pageSize: Int): MutableList<ChatMsgListBean> {
		return ApiClient.botApi.getChatHistory(
			mapOf("page" to pageIndex, "size" to pageSize)
		).apply {
			forEach { it.insertOrUpdateProfile() }
		}
	}
}
