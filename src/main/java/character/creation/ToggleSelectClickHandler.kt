/*
 * Handles two setup-screen clicks chosen by arity. With 0 it writes the edits into the role and
 * sends event 1 on the view model's events flow. With any other value it flips the NSFW switch's
 * selected state and hides the soft keyboard.
 */
package character.creation

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager

internal class ToggleSelectClickHandler(
    private val fragment: CharacterBasicSetupFragment,
    private val arity: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (arity) {
            0 -> {
                fragment.onRoleReset()
                fragment.viewModel.events.tryEmit(1)
            }
            else -> {
                fragment.binding.flNsfwSwitch.isSelected = fragment.binding.flNsfwSwitch.isSelected.not()
                // Hide the soft keyboard
                val decorView = fragment.requireActivity().window.decorView
                // The insets controller needs API 30, so older devices use InputMethodManager
                // instead, with any error swallowed.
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
