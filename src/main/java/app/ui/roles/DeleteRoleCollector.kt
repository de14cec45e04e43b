/*
 * Deletes the view model's current draft through the bot API, printing any failure's stack trace.
 */
package app.ui.roles

import kotlinx.coroutines.CoroutineScope
import app.net.service.ApiClient

suspend fun CoroutineScope.deleteRole(viewModel: RolePreviewViewModel) = runCatching {
    val draftId = viewModel.draftId.toString()
    ApiClient.botApi.deleteDrafts(mapOf("draft_id_list" to draftId))
}.onFailure { error -> error.printStackTrace() }
