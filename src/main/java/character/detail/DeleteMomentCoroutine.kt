/*
 * Deletes a moment on the server by card_id, then removes it from the loaded list only if the call
 * returns.
 */
package character.detail

import app.net.service.ApiClient

suspend fun CharacterMomentLoadViewModel.deleteMomentCoroutine(cardId: Int) {
    val params = mapOf("card_id" to cardId)
    ApiClient.botApi.deleteCard(params)
    removeItem(cardId)
}
