/*
 * Hides the soft keyboard for a given view. From Android R it uses the window insets controller;
 * before that it uses InputMethodManager with the view's window token.
 */
package character.creation

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager

object HideKeyboardAction : (View) -> Unit {
  override fun invoke(v: View) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      v.windowInsetsController?.hide(WindowInsets.Type.ime())
    } else {
      // Any failure on the older path is swallowed, so the call never throws.
      try {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (imm != null) {
          imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
      } catch (ignored: Throwable) {
      }
    }
  }
}
