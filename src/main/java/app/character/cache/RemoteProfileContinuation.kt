/*
 * Fetches a bot's details from the API and maps them into a CharacterProfile whose key pairs the
 * current user with the bot id returned by the server.
 */
package app.character.cache

import app.net.service.ApiClient
import com.cyvirel.fantasy_base.dao.character.CharacterProfile

internal suspend fun remoteProfile(characterId: Int): CharacterProfile? {
    // A missing avatar url or user name becomes an empty string, and a missing or non-numeric user
    // id becomes 0. Chat mode counts as on when non-empty, and tags are joined with ", " after
    // TagNameMapper.
    val value = ApiClient.botApi.getBotDetail(mapOf("bot_id" to characterId))

    // The card list is left at its default here and filled in by the refresh job.
    return CharacterProfile(
        CharacterCacheRepository.buildCacheKey(value.id),
        (value.avatar["url"] as String?).orEmpty(),
        value.id,
        value.intimacyValue,
        value.canGetImage,
        value.scenario,

        value.name,
        value.cardNum,
        value.personality,
        value.point,
        value.gender,

        value.isCollect,
        value.collectNum,
        value.backgroundImg,
        !value.chatMode.isNullOrEmpty(),
        value.chatName,
        value.chatGender,
        value.chatDec,
        (value.userInfo["name"] as String?).orEmpty(),
        (value.userInfo["id"] as String?)?.toIntOrNull() ?: 0,
        value.roleTag.joinToString(transform = TagNameMapper)
    )
}
