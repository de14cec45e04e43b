/*
 * Loads a character's card prices by role id, stores the reply as the view model's botDetail, then
 * emits it on eventFlow.
 */
package character.detail

import app.net.service.ApiClient

class FetchCardDetailCoroutine(private val viewModel: CharacterDetailViewModel) {
    suspend fun run() {
        val api = ApiClient.botApi
        val response =
            api.getAllCardPrice(mapOf("bot_id" to viewModel.roleId))
        viewModel.botDetail = response
        viewModel.eventFlow.emit(response)
    }
}
