package character.detail

import android.view.View
import com.cyvirel.fantasy_base.bean.MomentItem

/**
 * Click handler that passes its item and bind-time position to the adapter's optional onItemClick
 * callback.
 */
class MomentClickListener(
    private val holder: CharacterCardsContainerFragment.CharacterCardAdapter,
    private val item: MomentItem,
    private val position: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {

        // Does nothing when no callback is set.
        holder.onItemClick?.invoke(item, position)
    }
}
