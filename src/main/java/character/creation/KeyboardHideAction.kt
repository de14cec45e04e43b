/*
 * Stateless click action that hides the soft keyboard from the clicked view. On API 30 and later
 * it uses the window insets controller. Earlier versions use InputMethodManager with the view's
 * window token, and runCatching discards any exception.
 */
package character.creation

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager

object KeyboardHideAction : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            it.windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            runCatching {
                val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                @Suppress("DEPRECATION")
                imm?.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
    }
}
