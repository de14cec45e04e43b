/*
 * Refreshes one character by loading its profile and card list concurrently, then stores the
 * result as a pinned entry in memory and in the DAO.
 */
package app.character.cache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CharacterCacheRepository.refreshCharacterJob(jobScope: CoroutineScope, cacheKey: String, characterId: Int) {
    try {
        val remoteJob = jobScope.async { remoteCharacterDeferred(characterId) }
        val cardsJob = jobScope.async { cardsDeferred(characterId) }
        val refreshedProfile = remoteJob.await()
        if (refreshedProfile != null) {
            // A failed card load leaves the profile with an empty card list.
            refreshedProfile.cards = cardsJob.await() ?: emptyList()
            profileCache[cacheKey] = CacheEntry(refreshedProfile, true)
            characterDao.insert(refreshedProfile)
        }
    } finally {
        // This runs on failure too, so the key is never left marked as loading.
        inFlightLoads.remove(cacheKey)
    }
}
