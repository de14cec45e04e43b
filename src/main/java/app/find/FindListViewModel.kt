/*
 * Supplies character pages to the result list and carries two signals, refresh requests and scroll
 * state. Both flows buffer one extra value and drop the oldest, so tryEmit always succeeds and
 * only the newest signal waits.
 */
package app.find

import androidx.lifecycle.viewModelScope
import app.net.service.ApiClient
import app.ui.base.BaseViewModel
import com.cyvirel.fantasy_base.bean.CharacterBean
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class FindListViewModel : BaseViewModel<CharacterBean>() {

    val refreshFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)


    val scrollFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)

    // Asks the result list to reload
    fun refresh() {
        viewModelScope.launch {
            refreshFlow.emit(true)
        }
    }

    override suspend fun requestApi(
        page: Int,
        pageSize: Int
    ): List<CharacterBean>? {
        // r_id stays null and condition stays 0 on every page.
        val map = mapOf("r_id" to null, "page" to page, "size" to pageSize, "condition" to 0)
        val list = ApiClient.botApi
            .getClassBotList(map)
            .getOrDefault("list", listOf<CharacterBean>())
        // Every item is stored locally through insertOrUpdateProfile before the page is returned.
        list.forEach {

                it.insertOrUpdateProfile()


            }

        return list
    }
}
