/*
 * Loads a character's remote profile, giving null if the request or mapping throws.
 */
package app.character.cache

import com.cyvirel.fantasy_base.dao.character.CharacterProfile

internal suspend fun remoteCharacterDeferred(characterId: Int): CharacterProfile? = runCatching { remoteProfile(characterId) }.getOrNull()
