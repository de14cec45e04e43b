/*
 * Holds the current keyword, hot keys and a search trigger. search() saves the keyword to history,
 * then signals; requestApi pages the results.
 */
package app.search

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import com.cyvirel.fantasy_base.bean.CharacterBean
import com.cyvirel.fantasy_base.bean.SearchBean
import com.cyvirel.fantasy_base.dao.search.SearchDatabase
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.net.service.ApiClient

class SearchViewModel : BaseViewModel<CharacterBean>() {
    var keyword: String = ""
    /**
     * replay = 1 lets late collectors receive the last hot key list.
     */
    val hotKeys = MutableSharedFlow<List<String>>(replay = 1)
    /**
     * One buffered slot plus DROP_OLDEST means emit never suspends, and rapid searches keep only
     * the newest signal.
     */
    val searchSignal = MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * A response without "list" gives an empty page.
     */
    override suspend fun requestApi(page: Int, size: Int): Any? =
        ApiClient.botApi.searchBots(mapOf("keyword" to keyword, "page" to page, "size" to size)).getOrDefault("list", emptyList<Any>())

    fun search(keyword: String) {
        // The keyword is set before the launch, so any reload triggered by the signal queries the
        // new keyword.
        this.keyword = keyword
        viewModelScope.launch {
            // History is saved before the signal is emitted, so it is written before the reload
            // starts.
            SearchDatabase.instance.searchDao().insert(SearchBean(keyword))
            searchSignal.emit(true)
        }
    }
}
