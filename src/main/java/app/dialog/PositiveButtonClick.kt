/*
 * Handles the confirm button. It takes the positive button of a DualButton, or the only button of
 * a SingleButton, runs its listener with the dialog, then dismisses.
 */
package app.dialog

import android.view.View

class PositiveButtonClick(val dialog: CommonDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        val configuration = dialog.config
        val button = when(configuration.buttonConfiguration) {
            is CommonDialog.ButtonConfiguration.DualButton -> configuration.buttonConfiguration.positiveButton
            is CommonDialog.ButtonConfiguration.SingleButton -> configuration.buttonConfiguration.button
        }

        button.clickListener?.invoke(dialog)
        dialog.dismiss()
    }
}
