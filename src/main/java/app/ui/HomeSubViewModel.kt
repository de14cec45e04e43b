/*
 * Paged data source for one home category: each page is fetched filtered by rId and stored locally
 * before it is returned, and collect clicks run in the view model's scope.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.coroutine.launchSafely
import app.net.service.ApiClient
import app.ui.base.BaseViewModel
import com.cyvirel.fantasy_base.bean.CharacterBean

class HomeSubViewModel : BaseViewModel<CharacterBean>() {

    /**
     * Sent as r_id in every page request; while null, the map carries a null r_id.
     */
    var rId: Int? = null

    fun collectTheRobot(id: Int) {
        viewModelScope.launchSafely {
            ApiClient.botApi.collectBot(mapOf("bot_id" to id))
            event.bus.FlowBus.post(app.init.CollectChangedEvent(id))
        }
    }

    override suspend fun requestApi(page: Int, size: Int): Iterable<CharacterBean> {

        val map = mapOf(
            "r_id" to rId,
            "page" to page,
            "size" to size,
            "condition" to 0
        )

        // A response without a "list" entry yields an empty page instead of failing.
        val list = ApiClient.botApi.getClassBotList(map).getOrDefault("list", emptyList())
        // Store each fetched character locally
        list.forEach {
            it.insertOrUpdateProfile()
        }

        return list
    }
}
