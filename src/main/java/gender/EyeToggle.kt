/*
 * Shows or hides the text of a password field, keeping the cursor at the end; the eye icon beside
 * it is selected while the password is shown. Used by the email and password dialogs.
 */
package gender

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

object EyeToggle {
    fun toggle(edit: EditText, eye: View) {
        val show = edit.transformationMethod is PasswordTransformationMethod
        edit.transformationMethod =
            if (show) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        eye.isSelected = show
        edit.setSelection(edit.text?.length ?: 0)
    }
}
