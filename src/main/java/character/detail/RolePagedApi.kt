/*
 * Paged source of moment items for one role, sending roleId and type with every page request.
 */
package character.detail

import androidx.lifecycle.viewModelScope
import app.coroutine.launchSafely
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

    /**
     * Deletes a moment card on the server, then drops it from the list.
     */
    fun deleteCard(cardId: Int) {
        viewModelScope.launchSafely { CardDeleteCoroutine(cardId, this@RolePagedApi).execute() }
    }

    /**
     * Removes an unlocked character card from the user's cards, then drops it from the list.
     */
    fun hideCard(cardId: Int) {
        viewModelScope.launchSafely { CardRemoveCoroutine(cardId, this@RolePagedApi).execute() }
    }

    /**
     * Reports the card; it stays in the list.
     */
    fun reportCard(cardId: Int) {
        viewModelScope.launchSafely { ApiClient.botApi.reportCard(mapOf("card_id" to cardId)) }
    }
}
