/*
 * Fetches the smart price and stores its cost entry in priceState, using 0 when the response has
 * no cost.
 */
package character.creation

import app.net.service.ApiClient
import kotlinx.coroutines.coroutineScope

/**
 *  智能接口拿价格。
 */
class SmartPriceLoader(private val viewModel: CharacterCreationViewModel) {
    suspend fun run() = coroutineScope {
        viewModel.priceState.value = ( ApiClient.botApi.fetchSmartPrice() ).getOrDefault("cost",0)
    }
}
