package character.detail

import androidx.lifecycle.viewModelScope
import com.cyvirel.fantasy.ui.detail.CharacterDetailFragment
import com.cyvirel.fantasy_base.bean.CardItem
import kotlin.jvm.internal.i_2

class CardClickCoroutine(
    private val fragment: CharacterDetailFragment,
    private val card: CardItem,
) {
    fun run() {
        val viewModel = fragment.viewModel
        val cardId = card.id
        // Non-positive ids throw here, before any work is started in viewModelScope.
        if (cardId <= 0) throw IllegalArgumentException("卡片ID必须为正数")

        i_2.v(viewModel.viewModelScope, CardClickTask(viewModel, cardId, null))
    }
}
