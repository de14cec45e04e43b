/*
 * Click on a creator's character card: hands the character and its bind-time position to the
 * adapter's item click callback. kind tells the list the card is in (1 a creator's profile).
 */
package app.character.create

import android.view.View
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.CreatorCharacter

class CharacterClickListener(
    private val position: Int,
    private val item: CreatorCharacter,
    private val kind: Int,
    private val adapter: BaseLoadAdapter<CreatorCharacter, *>,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onItemClick?.invoke(item, position)
    }
}
