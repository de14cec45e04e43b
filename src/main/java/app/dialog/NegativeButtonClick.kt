/*
 * Handles the cancel area. It runs the negative listener only for a DualButton configuration, then
 * always dismisses.
 */
package app.dialog

import android.view.View

class NegativeButtonClick(val dialog: CommonDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        val configuration = dialog.config
        val button = (configuration.buttonConfiguration as? CommonDialog.ButtonConfiguration.DualButton)?.negativeButton
        button?.clickListener?.invoke(dialog)
        dialog.dismiss()
    }
}
