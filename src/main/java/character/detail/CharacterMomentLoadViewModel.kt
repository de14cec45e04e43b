/*
 * Pages a role's moments from the server, sending roleId, page, size and the fixed type with every
 * request.
 */
package character.detail

import androidx.lifecycle.viewModelScope
import app.coroutine.launchSafely
import app.net.service.ApiClient
import app.ui.base.BaseViewModel
import com.cyvirel.fantasy_base.bean.MomentItem

class CharacterMomentLoadViewModel(
    val roleId: Int,
) : BaseViewModel<MomentItem>() {

    val type: Int = 1

    override suspend fun requestApi(page: Int, size: Int): Any? {
        val params = mapOf("role_id" to roleId, "page" to page, "size" to size, "type" to type)
        return ApiClient.botApi.getRolePage(params)
    }

    /**
     * Deletes the moment card on the server and drops it from the list once that succeeds.
     */
    fun deleteMoment(cardId: Int) {
        viewModelScope.launchSafely { deleteMomentCoroutine(cardId) }
    }
}
