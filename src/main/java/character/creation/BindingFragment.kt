/*
 * Base fragment for character-creation screens that share an activity-scoped
 * CharacterCreationViewModel. On view creation it passes the current role to onRoleLoaded, then
 * calls it again for every role emitted by generateEvents. In mode 1 it also intercepts back
 * presses. When canGoBack is true, it hides the keyboard and asks for confirmation before
 * finishing the activity; otherwise it finishes at once.
 */
package character.creation

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.dialog.showDialog
import app.ui.base.BaseBindingFragment
import com.fantasychat.withai.R
import com.cyvirel.fantasy_base.bean.RoleBean
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BindingFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {
    /**
     * Mode from the "hjhg" argument: 1 = first mode, 2 = second mode.
     */
    private val modeLazy by lazy {
        // Missing arguments give 0, so neither mode flag is set; the value is read once and
        // cached.
        arguments?.getInt("hjhg") ?: 0
    }
    val isModeOne: Boolean get() = modeLazy == 1
    val isModeTwo: Boolean get() = modeLazy == 2
    /**
     * Mode two: the last step submits the role instead of opening the preview.
     */
    fun isSubmitMode(): Boolean = isModeTwo
    /**
     * Mode one: the step was opened from the preview and saves back into the role it shows.
     */
    fun isEditMode(): Boolean = isModeOne
    abstract fun onKeyboardHeightChanged(height: Int)
    abstract fun canGoBack(): Boolean
    abstract fun onRoleReset()
    abstract fun onRoleLoaded(cover: RoleBean)
    /**
     * Scoped to the activity, so every fragment in it shares one view model instance.
     */
    val viewModel: CharacterCreationViewModel by viewModels({ requireActivity() })
    var loaded = false
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Delivers the role held now, before collection of later events starts.
        onRoleLoaded(viewModel.role)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.generateEvents.collectLatest {
                onRoleLoaded(it)
            }
        }
        if (isModeOne) {
            // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                if (canGoBack() && !isModeTwo) {
                    requireActivity().window.decorView.let {
                        // On API 30 and above, the IME is hidden through the insets controller.
                        // Older versions fall back to InputMethodManager and ignore any failure.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            it.windowInsetsController?.hide(WindowInsets.Type.ime())
                        } else {
                            try {
                                val ims =
                                    it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                                ims?.hideSoftInputFromWindow(
                                    it.windowToken,
                                    0
                                ) // force hide any soft keyboard
                            } catch (e: Throwable) {
                            }

                        }
                    }
                    // Cancelling leaves the screen open, and confirming finishes the activity.
                    requireActivity().showDialog {
                        content = getString(R.string.create_role_default_back)
                        setCancelButton(EmptyDialogAction)
                        setPositiveButton {
                            activity?.finish()
                        }
                    }
                } else {
                    activity?.finish()
                }
            }
        }
    }
}
