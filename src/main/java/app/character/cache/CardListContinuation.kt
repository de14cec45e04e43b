/*
 * Fetches a bot's card list from the API, asking for page 1 with a page size of 10.
 */
package app.character.cache

import app.net.service.ApiClient

internal suspend fun cardList(botId: Int) = ApiClient.botApi.getBotCards(mapOf("bot_id" to botId, "page" to 1, "size" to 10)).cardList
