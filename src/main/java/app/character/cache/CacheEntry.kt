/*
 * One profile held in the repository's memory cache. A pinned entry (one stored by a refresh from
 * the server) is served whatever its age; any other entry only while it is younger than the TTL,
 * counted from savedAt.
 */
package app.character.cache

import com.cyvirel.fantasy_base.dao.character.CharacterProfile

class CacheEntry(
    val profile: CharacterProfile,
    val pinned: Boolean,
    val savedAt: Long = System.currentTimeMillis(),
)
