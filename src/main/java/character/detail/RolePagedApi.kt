/*
 * Paged source of moment items for one role, sending roleId and type with every page request.
 */
package character.detail

import app.net.service.ApiClient
import app.ui.base.BaseViewModel
import com.cyvirel.fantasy_base.bean.MomentItem

class RolePagedApi(val roleId:Int,
                   val type:Int
): BaseViewModel<MomentItem>() {
    /**
     * The return type is inferred from getRolePage's result.
     */
    override suspend fun requestApi(
        page: Int,
        size: Int
    ) =
        ApiClient.botApi.getRolePage(mapOf(
            "role_id" to roleId,
            "page" to page,
            "size" to size,
            "type" to type
        ))


}
