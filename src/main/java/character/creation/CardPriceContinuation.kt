/*
 * Fetches card pricing with an empty parameter map and emits the result on the view model's
 * priceFlow.
 */
package character.creation

import app.net.service.ApiClient

/**
 *  获取卡牌定价并发送到 priceFlow。
 */
class CardPriceContinuation(private val viewModel: CharacterCreationViewModel) {
    val run: suspend () -> Unit = {
        viewModel.priceFlow.emit(
            ApiClient.botApi.fetchCardPricing(emptyMap())
        )
    }
}
