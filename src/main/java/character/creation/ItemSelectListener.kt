/*
 * Click on a card's label on the cards step: the card moves to the front, where it is the role's
 * selected (first) card, and the adapter's cardSelectListener hears of it.
 */
package character.creation

import android.view.View

internal class ItemSelectListener(
    private val position: Int,
    private val adapter: CharacterCardsFragment.CardAdapter,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val card = adapter.items.getOrNull(position) ?: return
        adapter.items.removeAt(position)
        adapter.items.add(0, card)
        adapter.notifyDataSetChanged()
        adapter.cardSelectListener?.invoke(card, 0)
    }
}
