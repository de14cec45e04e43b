/*
 * Removes a card through the bot API, sending the id under card_list, then drops it locally.
 */
package character.detail

import app.net.service.ApiClient

class CardRemoveCoroutine(
    private val cardId:Int,
    private val viewModel: RolePagedApi
) {

    suspend fun execute()=
        ApiClient.botApi.deleteUserCard(mapOf(
            "card_list" to cardId
        )).run {
            // Skipped when the request throws.
            viewModel.removeItem(cardId)
        }
}
