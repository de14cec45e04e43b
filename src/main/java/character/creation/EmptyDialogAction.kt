/*
 * Dialog action that does nothing, for buttons needing no behaviour.
 */
package character.creation

import android.app.Dialog

object EmptyDialogAction : (Dialog) -> Unit {
    override fun invoke(dlg : Dialog) {

    }
}
