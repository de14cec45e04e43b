/*
 * The confirm action of the submit alert on the cards step in submit mode: it stores the cards in
 * the role and has the creation activity submit it.
 */
package character.creation

import android.app.Dialog
import com.cyvirel.fantasy.ui.create.role.creation.CharacterCreationActivity

class ChatViewModel2(private val fragment: CharacterCardsFragment) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        fragment.syncCardIds()
        (fragment.requireActivity() as CharacterCreationActivity).submitRole()
    }
}
