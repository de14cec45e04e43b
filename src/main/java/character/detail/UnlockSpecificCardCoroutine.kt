/*
 * Unlocks one card of roleId through UnlockCardUseCase, passing cardId unchanged.
 */
package character.detail

import usecase.UnlockCardUseCase

suspend fun CharacterDetailViewModel.unlockSpecificCardCoroutine(cardId: Int) {
    UnlockCardUseCase.execute(roleId, cardId)
}
