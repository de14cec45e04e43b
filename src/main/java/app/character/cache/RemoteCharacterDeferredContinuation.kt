package app.character.cache

import com.cyvirel.fantasy_base.dao.character.CharacterProfile
import kotlin.jvm.internal.i_2

/**
 * A null result makes the refresh job leave both caches untouched.
 */
internal suspend fun remoteCharacterDeferred(characterId: Int): CharacterProfile? = i_2.q { remoteProfile(characterId) }
