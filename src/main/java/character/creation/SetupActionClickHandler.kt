/*
 * Handles two basic-setup clicks chosen by arity. With 0 it hides the soft keyboard and opens an
 * image picker: the content picker on API 29 and above, a storage permission request below that.
 * With any other value it writes the edits into the role, then shows the ContentSafety dialog when
 * lastGenerateFailed is set, or calls proceed otherwise.
 */
package character.creation

import android.Manifest
import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import app.dialog.showDialog

internal class SetupActionClickHandler(
    private val fragment: CharacterBasicSetupFragment,
    private val arity: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (arity) {
            0 -> {
                // Hide the soft keyboard before leaving for the picker
                val decorView = fragment.requireActivity().window.decorView
                // The insets controller needs API 30. Older devices use InputMethodManager, and
                // runCatching keeps a failure there from stopping the picker launch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    decorView.windowInsetsController?.hide(WindowInsets.Type.ime())
                } else {
                    runCatching {
                        (decorView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                            ?.hideSoftInputFromWindow(decorView.windowToken, 0)
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    fragment.pickImageLauncher.launch("image/*")
                } else {
                    fragment.permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
            else -> {
                // This runs first so the dialog or proceed sees the latest field values.
                fragment.onRoleReset()
                if (fragment.viewModel.lastGenerateFailed) {
                    fragment.requireActivity().showDialog(ContentSafety(fragment))
                } else {
                    fragment.proceed()
                }
            }
        }
    }
}
