/*
 * Buys one card on the server, sets the user's points from the reply, then marks the card unlocked
 * in the cached character and posts its id on the event bus. Most failures are rethrown, and only
 * an already-owned error comes back as a failed Result.
 */
package usecase

import app.character.cache.CharacterCacheService
import app.config.UserWorker
import app.init.IntListHolder
import app.net.service.ApiClient
import event.bus.FlowBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UnlockCardUseCase {
    suspend fun execute(count: Int, cardId: Int): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val userInfo = UserWorker.getUserInfo()
            val currentHot = userInfo?.point ?: 0

            val body = mapOf("card_id" to cardId)
            val response = ApiClient.botApi.buyCard(body)

            response.data?.let {
                // A reply without surplus keeps the points read before the call, so 120 stays 120.
                val remaining = (it.getOrDefault("surplus", currentHot) as Number).toInt()
                withContext(Dispatchers.Main) {
                    UserWorker.updatePoint(remaining)
                }
            }

            unlockCard(count, cardId)
        }.onFailure { throwable ->
            when {
                // The card is already owned on the server: unlock it locally, the failure is still returned
                throwable is UseCaseException && throwable.message?.contains("already buy") == true -> {
                    unlockCard(count, cardId)
                }

                else -> throw throwable
            }
        }
    }

    /**
     * A card id missing from the cache is still posted on the bus.
     */
    private fun unlockCard(count: Int, cardId: Int) {
        CharacterCacheService.updateCharacter(count) {
            cards.find { it.id == cardId }?.isUnlock = true
        }
        FlowBus.post(IntListHolder(listOf(cardId)))
    }
}
