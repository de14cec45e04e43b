/*
 * Click on a card's delete icon on the cards step: the card leaves the list and the adapter's
 * cardSelectListener hears of it.
 */
package character.creation

import android.view.View
import com.cyvirel.fantasy_base.bean.NewCard

internal class CardClickListener(
    private val adapter: CharacterCardsFragment.CardAdapter,
    private val position: Int,
    private val card: NewCard,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.removeItem(position)
        adapter.cardSelectListener?.invoke(card, position)
    }
}
