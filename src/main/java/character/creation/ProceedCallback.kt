/*
 * Configures a dialog builder with the role-generation description and a positive action built
 * from ChatViewModel2 for the fragment.
 */
package character.creation

import app.dialog.CommonDialog
import com.fantasychat.withai.R

class ProceedCallback(private val fragment: CharacterCardsFragment) : (CommonDialog.Builder) -> Unit {
    override fun invoke(builder: CommonDialog.Builder) {
        builder.content = fragment.getString(R.string.role_generate_desc)
        builder.setPositiveButton(listener = ChatViewModel2(fragment))
    }
}
