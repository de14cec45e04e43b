/*
 * Dismiss callback that ignores the dialog and notifies the basic setup fragment.
 */
package character.creation

import android.app.Dialog

class DialogDismissListener(private val presenter: CharacterBasicSetupFragment) : Function1<Dialog, Unit> {
    override fun invoke(d: Dialog) {
        presenter.onDialogDismissed()
    }
}
