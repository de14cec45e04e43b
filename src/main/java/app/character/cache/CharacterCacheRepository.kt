/*
 * Caches character profiles in memory and in a DAO, keyed by the current user's id and the
 * character id. Reads wait for any in-flight refresh of the key, then try memory, then the DAO.
 * Updates let the caller edit a profile before it is written back to the DAO.
 */
package app.character.cache

import app.config.UserWorker
import com.cyvirel.fantasy_base.dao.character.CharacterProfile
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class CharacterCacheRepository(internal val characterDao: CharacterDao) {
    internal val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Unpinned memory entries older than five minutes are skipped in favour of the DAO copy.
     */
    internal val ttlMillis = TimeUnit.MINUTES.toMillis(5)
    internal val profileCache = ConcurrentHashMap<String, CacheEntry>()
    internal val inFlightLoads = ConcurrentHashMap<String, Job>()

    companion object {
        // For example, user 7 and character 42 give "7,42"; with no logged-in user the key starts
        // with "null".
        internal fun buildCacheKey(characterId: Int): String {
            val user = UserWorker.getUserInfo()
            return user?.id.toString() + "," + characterId
        }
    }

    suspend fun getCharacter(characterId: Int): CacheEntry? {
        val cacheKey = buildCacheKey(characterId)
        // Waiting here lets a running refresh store its newer entry before memory is read.
        inFlightLoads[cacheKey]?.join()

        profileCache[cacheKey]?.let { return it }

        val cachedProfile = characterDao.findByCacheId(cacheKey)
        // Profiles from the DAO are wrapped with the flag false, unlike refreshed ones.
        return cachedProfile?.let { profile ->
            CacheEntry(profile, false)
        }
    }

    suspend fun updateCharacter(characterId: Int, callback: (CharacterProfile) -> Unit) {

        val lookupKey = buildCacheKey(characterId)
        val entry = profileCache[lookupKey]
        // A refreshed entry or one still within the TTL is used as is, otherwise fall back to any cached profile or the database.
        val characterProfile = if (entry != null && (entry.pinned || (System.currentTimeMillis() - entry.savedAt) <= ttlMillis)) {
            entry.profile
        } else {
            profileCache[lookupKey]?.profile ?: characterDao.findByCacheId(lookupKey)
        }

        // With no profile in memory or the DAO, the callback is not called and nothing is written.
        characterProfile?.let {
            callback(it)
            withContext(Dispatchers.IO) {
                characterDao.insert(it)
            }
        }


    }
}
