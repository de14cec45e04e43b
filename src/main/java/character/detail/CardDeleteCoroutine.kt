/*
 * Deletes a card by id on the server, then removes it from the given paged view model.
 */
package character.detail

import app.net.service.ApiClient

class CardDeleteCoroutine(
    private val cardId:Int,
    private val viewModel: RolePagedApi
) {


    suspend fun execute()=
        ApiClient.botApi.deleteCard(mapOf(
            "card_id" to cardId
        )).run {
            // Runs only if the delete call returns without throwing.
            viewModel.removeItem(cardId)
        }
}
