/*
 * Writes each priceState value into tvPoint in parentheses, followed by the coins string, starting
 * at once with the current value.
 */
package character.creation

import com.fantasychat.withai.R
import kotlinx.coroutines.flow.collectLatest

/**
 *  价格流收集，更新价格文本。
 */
class PriceFlowObserver(private val fragment: CharacterBasicSetupFragment) {
    suspend fun run() {
        fragment.viewModel.priceState.collectLatest { price ->
            fragment.binding.tvPoint.text = "($price ${fragment.getString(R.string.coins)})"
        }
    }
}
