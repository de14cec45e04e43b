/*
 * Handles two setup-screen clicks chosen by arity. With 0 it shows the ContentSafety dialog and
 * then goes back, inside a coroutine. With any other value it flips the public switch's selected
 * state and hides the soft keyboard.
 */
package character.creation

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.dialog.showDialog
import kotlinx.coroutines.launch

internal class ToggleSetupClickHandler(
    private val fragment: CharacterBasicSetupFragment,
    private val arity: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (arity) {
            0 -> {
                // The coroutine belongs to the view lifecycle scope, so it is cancelled when the
                // view is destroyed; goBack runs only after showDialog returns.
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.requireActivity().showDialog(ContentSafety(fragment)); goBack(fragment) }
            }
            else -> {
                fragment.binding.flPublicSwitch.isSelected = fragment.binding.flPublicSwitch.isSelected.not()
                // Hide the soft keyboard
                val decorView = fragment.requireActivity().window.decorView
                // The insets controller needs API 30, so older devices use InputMethodManager,
                // with errors swallowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    decorView.windowInsetsController?.hide(WindowInsets.Type.ime())
                } else {
                    runCatching {
                        (decorView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                            ?.hideSoftInputFromWindow(decorView.windowToken, 0)
                    }
                }
            }
        }
    }
}
