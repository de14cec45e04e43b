/*
 * Non-cancelable dialog tracking role upload progress. The "quick" argument picks which
 * activity-scoped view model's progress flow is collected for the view's lifetime, and both models
 * receive the same draft id. A value of -1 shows the avatar-upload message, other values show
 * "n/count", and reaching count shows the generate message.
 */
package app.ui.roles

import android.os.SystemClock
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import character.creation.CharacterCreationViewModel
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.DialogRoleSmartGenerateBinding
import app.ui.base.BaseBindingDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RoleGenerateDialog : BaseBindingDialog<DialogRoleSmartGenerateBinding>() {
    /**
     * Falls back to the elapsed-realtime clock truncated to Int when the argument or the bundle is
     * missing.
     */
    private val draftId: Int by lazy {
        arguments?.getInt("ascd", SystemClock.elapsedRealtime().toInt())
            ?: SystemClock.elapsedRealtime().toInt()
    }
    private val roleViewModel: RolePreviewViewModel by activityViewModels()
    private val uploadViewModel: CharacterCreationViewModel by activityViewModels()
    private val isQuick by lazy { arguments?.getBoolean("quick") ?: false }
    /**
     * Read lazily on first use, so later card changes don't update the denominator.
     */
    private val count by lazy {
        if (isQuick) {
            uploadViewModel.role.cards.size
        } else {
            roleViewModel.role.cards.size
        }
    }

    override fun initView() {
        isCancelable = false

        uploadViewModel.draftId = draftId
        roleViewModel.draftId = draftId
        (if (isQuick) {
            uploadViewModel.preview.progressFlow
        } else {
            roleViewModel.preview.progressFlow
        }).onEach {
            if (it == -1) {
                binding.tvCount.visibility = View.GONE
                binding.tvMessage.text = getString(R.string.uploading_role_avatar)
            } else {
                binding.tvCount.visibility = View.VISIBLE
                binding.tvMessage.text = getString(R.string.uploading_please_be_patient)
                binding.tvCount.text = "$it/$count"
            }
            // Checked after the if/else, so reaching count overrides the progress text and hides
            // the counter.
            if (it == count) {
                binding.tvCount.visibility = View.GONE
                binding.tvMessage.text = getString(R.string.role_generate)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
