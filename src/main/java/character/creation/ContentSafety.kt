/*
 * Fills the alert shown before an AI fill is tried again after one broke off: continuing runs the
 * fill, cancelling tells the basic setup fragment the dialog was dismissed.
 */
package character.creation

import app.dialog.CommonDialog
import com.fantasychat.withai.R

class ContentSafety(private val fragment: CharacterBasicSetupFragment) : (CommonDialog.Builder) -> Unit {
    override fun invoke(builder: CommonDialog.Builder) {
        builder.content = fragment.getString(R.string.generate_fail)
        builder.setCancelButton(DialogDismissListener(fragment))
        builder.setPositiveButton(fragment.getString(R.string.app_continue)) {
            fragment.proceed()
        }
    }
}
