/*
 * One watcher class serves four screens, chosen by mode, with target cast to the type that mode
 * expects; it acts only after the text changes. Mode 0 updates the basic setup counter and
 * validity. Mode 1 shows the scene count out of 1000 and forwards the text. Mode 2 refreshes an
 * email dialog's submit state. Any other mode clears the password dialog's confirm error state.
 */
package character.creation

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.DialogPasswordBinding
import com.cyvirel.fantasy.ui.create.role.creation.CharacterSceneWidget
import gender.EmailDialog
import gender.ListRefreshHelper

class ConfigTextWatcher(
    private val target: Any,
    private val mode: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A target of the wrong type for its mode throws ClassCastException at the cast.
        when (mode) {
            0 -> {
                val target0 = target as CharacterBasicSetupFragment
                target0.binding.tvMore.text =
                    target0.getString(R.string._300_min_30, (s?.length ?: 0).toString())
                target0.refreshValidity()
            }

            1 -> {
                val target0 = target as CharacterSceneWidget
                target0.binding.originMore.text = "${(s?.length ?: 0)}/1000"
                target0.onTextChangedListener?.onTextChanged(s?.toString().orEmpty())
            }

            2 -> {
                val target0 = target as EmailDialog
                target0.refreshSubmitEnabled()
            }

            else -> {
                val target0 = target as ListRefreshHelper
                val dialog = target0.binding as DialogPasswordBinding
                dialog.error.visibility = View.GONE
                dialog.confirmPassword.isSelected = false
                // The confirm eye icon shows only while the field holds text; null counts as
                // empty.
                dialog.confirmEye.visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                target0.refreshConfirmState()
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
