/*
 * Checks that the card has a positive id, then starts an unlock request for it in the fragment's
 * detail view model scope.
 */
package character.detail

import androidx.lifecycle.viewModelScope
import com.cyvirel.fantasy.ui.detail.CharacterDetailFragment
import com.cyvirel.fantasy_base.bean.CardItem
import app.coroutine.launchSafely

class CardClickCoroutine(
    private val fragment: CharacterDetailFragment,
    private val card: CardItem,
) {
    fun run() {
        val viewModel = fragment.characterDetailViewModel
        val cardId = card.id
        // A zero or negative id throws here, before any coroutine starts, so the caller of run
        // gets the exception directly.
        if (cardId <= 0) throw IllegalArgumentException("卡片ID必须为正数")

        viewModel.viewModelScope.launchSafely { viewModel.unlockCard(cardId) }
    }
}
