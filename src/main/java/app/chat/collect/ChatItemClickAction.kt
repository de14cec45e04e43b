/*
 * Fills a confirmation dialog for deleting one chat entry. The builder gets a fixed message, and
 * its positive button launches a coroutine in the fragment's view model that calls deleteBot with
 * bot_id, then calls removeItem with the same id.
 */
package app.chat.collect

import app.core.AppContext
import androidx.lifecycle.viewModelScope
import app.coroutine.launchSafely
import app.dialog.CommonDialog
import app.net.service.ApiClient
import app.ui.base.BaseLoadFragment
import com.fantasychat.withai.R
import com.cyvirel.fantasy_base.bean.ChatMsgListBean

class ChatItemClickAction(
    private val fragment: BaseLoadFragment<*, ChatMsgListBean>,
    private val chatMsg: ChatMsgListBean,
) : Function1<CommonDialog.Builder, Unit> {
    override fun invoke(builder: CommonDialog.Builder) {
        builder.content = AppContext.get().getString(R.string.delete_chat_list)
        builder.setPositiveButton {
            val viewModel = fragment.getDataSource()
            viewModel?.let {
                val botId = chatMsg.id
                it.viewModelScope.launchSafely {
                    ApiClient.botApi.deleteBot(
                        mapOf("bot_id" to botId)
                    )
                    // Runs only after deleteBot returns, so if that call throws, the coroutine
                    // ends before the local entry is removed.
                    it.removeItem(botId)
                }
            }
        }
    }
}
