/*
 * Fetches one page of the user's roles using the status and privacy set on the instance before
 * loading. isPublic true sends privacy 1 and false sends 2, and a null status is sent as-is. It
 * returns role_list, or an empty list when that key is absent.
 */
package app.character.create

import app.net.service.ApiClient
import app.ui.base.BaseViewModel
import com.cyvirel.fantasy_base.bean.CharacterHistory

internal class RoleListViewModel : BaseViewModel<CharacterHistory>() {
    var status: Int? = null
    var isPublic = true

    override suspend fun requestApi(page: Int, size: Int): Any? {
        return ApiClient.botApi.getRoleList(
            mapOf(
                "page" to page,
                "size" to size,
                "status" to status,
                "privacy" to (if (isPublic) 1 else 2)
            )
        ).getOrDefault("role_list", emptyList<CharacterHistory>())
    }
}
