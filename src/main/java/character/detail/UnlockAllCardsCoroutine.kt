/*
 * Unlocks every card of roleId, passes the returned surplus to UserWorker, then marks the cached
 * character's cards unlocked.
 */
package character.detail

import app.character.cache.CharacterCacheService
import app.config.UserWorker
import usecase.unlockAllCardUserCase

suspend fun CharacterDetailViewModel.unlockAllCardsCoroutine() {
    val result = unlockAllCardUserCase(roleId)
    // A missing "surplus" keeps the current point, so 40 stays 40; no user info or a non-Int value
    // gives 0.
    val surplus = result.getOrDefault("surplus", UserWorker.getUserInfo()?.point ?: 0) as? Int ?: 0
    UserWorker.updatePoint(surplus)
    CharacterCacheService.updateCharacter(roleId, CharacterUnlockUpdater)
}
