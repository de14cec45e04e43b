/*
 * Click action that tells the basic setup fragment the UNKNOWN kind was chosen, ignoring the
 * clicked view.
 */
package character.creation

import android.view.View
import com.cyvirel.fantasy.ui.create.img.CreatorImgActivity

class UnknownStyleClickListener(private val presenter: CharacterBasicSetupFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        presenter.selectKind(CreatorImgActivity.Kind.UNKNOWN)
    }
}
