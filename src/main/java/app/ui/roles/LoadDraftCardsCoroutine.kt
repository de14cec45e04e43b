/*
 * Replaces the role's cards with the server's draft cards, but only for a role already stored
 * locally with a positive id, then saves the role in the background. Any exception is printed and
 * swallowed.
 */
package app.ui.roles

import app.net.service.ApiClient
import com.cyvirel.fantasy_base.bean.NewCard
import com.cyvirel.fantasy_base.dao.role.RoleDatabase

suspend fun RolePreviewViewModel.loadDraftCards() {
    runCatching {
        // A missing role becomes -1, so a missing or non-positive id ends the function here,
        // because runCatching is inline.
        if (RoleDatabase.getRoleDao().findById(roleId)?.id ?: -1 <= 0) {
            return
        }
        val response = ApiClient.botApi.fetchCards(mapOf("role_id" to roleId)).getOrDefault("card_list", emptyList())
        // An empty list keeps the existing cards and skips the save.
        if (response.isNotEmpty()) {
            role.cards = response.map { card ->
                val (width, height) = parseSize(card.imgDetail)
                NewCard("", card.imgUrl, width, height, card.id)
            }
            saveRole()
        }
    }.onFailure { it.printStackTrace() }
}
