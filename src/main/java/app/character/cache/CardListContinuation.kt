package app.character.cache

import app.network.ApiClient

/**
 * Only the first page, up to ten cards, is requested.
 */
internal suspend fun cardList(botId: Int) = ApiClient.api.getBotCards(mapOf("bot_id" to botId, "page" to 1, "size" to 10)).cardList
