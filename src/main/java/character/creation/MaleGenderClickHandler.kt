/*
 * Selects the male gender on the basic setup fragment on every click; the clicked view is ignored.
 */
package character.creation

import android.view.View
import com.cyvirel.fantasy.ui.create.img.CreatorImgActivity

internal class MaleGenderClickHandler(
    private val fragment: CharacterBasicSetupFragment
) : Function1<View, Unit> {
    override fun invoke(_view: View) {
        fragment.selectGender(CreatorImgActivity.Gender.MALE)
    }
}
