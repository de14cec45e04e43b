/*
 * Paged source that fetches creator characters by page and size alone, with no other filters, for
 * BaseViewModel's loading.
 */
package character.detail

import app.net.service.ApiClient
import app.ui.base.BaseViewModel
import com.cyvirel.fantasy_base.bean.MomentItem

class PageListApi():BaseViewModel<MomentItem>() {

    override suspend fun requestApi(
        page: Int,
        size: Int
    ): List<MomentItem>? {
        // Page and size come straight from the base class's paging call.
        return ApiClient.botApi.getPageList(mapOf(
            "page" to page,
            "size" to size
            ))
    }

}
