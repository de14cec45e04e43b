/*
 * Runs a click on the personality screen in one of two modes fixed at construction. Mode 0 resets
 * the role and finishes the activity through the view model, in a coroutine tied to the fragment's
 * view. Any other mode adds the trimmed tag text to the adapter, clears the field, hides the
 * keyboard and refreshes the keyword count.
 */
package character.creation

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class TagInputClickListener(
    private val fragment: CharacterPersonalityFragment,
    private val mode: Int
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // Only 0 is tested, so every other mode value takes the add-tag branch.
        when (mode) {
            0 -> {
                with(fragment) {
                    onRoleReset()
                    // The view lifecycle scope cancels this coroutine if the fragment's view is
                    // destroyed before it runs.
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.finishActivity()
                    }
                }
            }

            else -> {
                with(fragment) {
                    val text = binding.etTag.text?.toString()?.trim().orEmpty()
                    // A tag needs at least 2 characters after trimming, and at most 5 tags are
                    // kept: with 4 items, " ab " adds "ab", while with 5 items nothing happens.
                    if (text.length >= 2 && adapter.items.size < 5) {
                        binding.etTag.apply {
                            clearFocus()

                            adapter.addItem(text)
                            this.text?.clear()
                            // Hide the soft keyboard
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                windowInsetsController?.hide(WindowInsets.Type.ime())
                            } else {
                                runCatching {
                                    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                                    manager?.hideSoftInputFromWindow(windowToken, 0)
                                }
                            }
                            updateKeywordCount()
                        }
                    }
                }
            }
        }
    }
}
