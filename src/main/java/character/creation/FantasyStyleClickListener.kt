/*
 * Click action that selects the FANTASY style on the basic setup fragment, ignoring the clicked
 * view.
 */
package character.creation

import android.view.View
import com.cyvirel.fantasy.ui.create.img.CreatorImgActivity

class FantasyStyleClickListener(private val presenter: CharacterBasicSetupFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        presenter.selectStyle(CreatorImgActivity.Style.FANTASY)
    }
}
