package character.detail

import app.net.service.ApiClient

class ToggleCollectionCoroutine(private val viewModel: CharacterDetailViewModel) {
    suspend fun run(): Any? {
        // Returns the reply to the collect toggle for the current roleId, unchanged.
        return ApiClient.botApi.collectBot(mapOf("bot_id" to viewModel.roleId))
    }
}
