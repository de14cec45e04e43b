package character.detail

import network.ApiClient

class FetchCardDetailCoroutine(private val viewModel: CharacterDetailViewModel) {
    suspend fun run() {
        val api = ApiClient.api
        val response =
            api.fetchBotDetail(mapOf("bot_id" to viewModel.roleId))
        // The field is set before emitting, so collectors that read botDetail see this response.
        viewModel.botDetail = response
        viewModel.eventFlow.emit(response)
    }
}
