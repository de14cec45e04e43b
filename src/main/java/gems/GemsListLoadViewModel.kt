/*
 * Supplies pages of gems records to the list base class and broadcasts refresh requests.
 * requestApi builds each query from the current filter. refresh emits that filter to the fragment,
 * and updateDate changes the date in place before refreshing. The dialogs and the fragment share
 * one instance per activity, so their filter changes meet here.
 */
package gems

import androidx.lifecycle.viewModelScope
import app.net.service.ApiClient
import app.ui.base.BaseViewModel
import com.cyvirel.fantasy_base.bean.GemsListBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class GemsListLoadViewModel : BaseViewModel<GemsListBean>() {

    /**
     * No replay and no buffer: emit waits for the active collectors, and with none the value is
     * dropped.
     */
    private val refreshEvents = MutableSharedFlow<GemsFilter>()
    val events = refreshEvents

    /**
     * Read on every requestApi call, so any change applies from the next page request.
     */
    var filter = GemsFilter()

    /**
     * Year, month, page, size and the type's typeId come from the filter object as it stands at
     * this call.
     */
    override suspend fun requestApi(page: Int, size: Int): List<GemsListBean> {
        return ApiClient.botApi.getGemsList(
            mapOf(
                "year" to filter.year,
                // the month is sent without leading zeros
                "month" to filter.month.trimStart('0'),
                "page" to page,
                "size" to size,
                "type" to filter.type.typeId
            )
        )
    }

    fun refresh() {
        viewModelScope.launch {
            try {
                refreshEvents.emit(filter)
            } catch (e: Exception) {
                // a failed emission is ignored
            }
        }
    }

    fun updateDate(year: String, month: String) {
        viewModelScope.launch {
            // The same filter object is changed and kept, so a type chosen earlier is preserved.
            filter = filter.apply {
                this.year = year
                this.month = month
            }
            refresh()
        }
    }
}
