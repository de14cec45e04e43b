/*
 * Fetches one page of a character's cards from the bot API and mirrors it into the character
 * cache. A first page replaces the cached list, and later pages are appended to it.
 */
package character.detail

import app.character.cache.CharacterCacheService
import app.ui.base.BaseViewModel
import com.cyvirel.fantasy_base.bean.CardItem
import app.net.service.ApiClient

class CharacterCardLoader(val botId: Int) : BaseViewModel<CardItem>() {
    override suspend fun requestApi(pageNum: Int, pageSize: Int): List<CardItem> {
        val result = ApiClient.botApi.getBotCards(mapOf("bot_id" to botId, "page" to pageNum, "size" to pageSize)).cardList
        CharacterCacheService.updateCharacter(botId) {
            // Page numbers of 1 or less replace the cards only when the result is non-empty, so an
            // empty first page leaves the old cached cards in place.
            if (pageNum <= 1) {
                result.takeIf { it.isNotEmpty() }?.let { cards ->
                    CharacterCacheService.updateCharacter(botId) {
                        this.cards = cards
                    }
                }
            } else {
                // Appends to a mutable copy of the cached list; for example, 20 cached cards plus
                // a 20-card page gives 40.
                cards = cards.toMutableList().apply {
                    addAll(result)
                }
            }
        }
        return result
    }
}
