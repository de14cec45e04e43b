/*
 * Asks the server to delete the view model's current draft, sending its draftId as a string.
 */
package character.creation

import app.net.service.ApiClient

/**
 *  与服务端同步删除草稿。
 */
class DeleteDraftContinuation(private val viewModel: CharacterCreationViewModel) { suspend fun run() {
    ApiClient.botApi.deleteDrafts(mapOf("draft_id_list" to viewModel.draftId.toString()))
} }
