/*
 * Serves character profiles from a repository that pairs an in-memory cache with a Room table,
 * both keyed by a cache key built from the id. Loads run on the repository's scope, at most one
 * per key, and edits run on the main-thread scope held here.
 */
package app.character.cache

import com.cyvirel.fantasy_base.dao.character.CharacterDatabase
import com.cyvirel.fantasy_base.dao.character.CharacterProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

object CharacterCacheService {
    private val cache: CharacterCacheRepository = CharacterCacheRepository(CharacterDatabase.database.characterDao())

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    fun isCached(id: Int): Boolean {
        // A memory entry counts if it is pinned or no older than ttlMillis. Saved at 1000 and
        // checked at 5000 with a 3000 ttl, its age of 4000 fails, so the table is counted instead.
        if (cache.profileCache[CharacterCacheRepository.buildCacheKey(id)]?.let { entry ->
                entry.pinned || System.currentTimeMillis() - entry.savedAt <= cache.ttlMillis
            } == true) {
            return true
        }
        return cache.characterDao.countByCacheId(CharacterCacheRepository.buildCacheKey(id)) > 0
    }

    fun preload(id: Int) {
        val key = CharacterCacheRepository.buildCacheKey(id)
        val loads = cache.inFlightLoads
        // A refresh starts only when no job is recorded for the key or the last job is no longer
        // active, so repeated calls share one load.
        if (loads[key] == null || loads[key]?.isActive == false) {
            loads[key] = cache.scope.launch {
                cache.refreshCharacterJob(this, key, id)
            }
        }
    }

    suspend fun getCharacter(id: Int): CharacterProfile? {
        return cache.getCharacter(id)?.profile
    }

    fun CoroutineScope.observeCharacterChanges(id: Int, block: suspend (CharacterProfile) -> Unit) {
        val entry = cache.profileCache[CharacterCacheRepository.buildCacheKey(id)]
        // Null rows are skipped, and collectLatest cancels a running block when a newer row
        // arrives.
        launch {
            cache.characterDao.observeByCacheId(CharacterCacheRepository.buildCacheKey(id)).collectLatest {
                if (it != null) {
                    block.invoke(it)
                }
            }
        }
        // The entry was read before collection started, so preload runs only when memory held
        // nothing for this id.
        if (entry == null) {
            preload(id)
        }
    }

    fun updateCharacter(id: Int, updateAction: CharacterProfile.() -> Unit) {
        scope.launch {
            cache.updateCharacter(id, updateAction)
        }
    }

}
