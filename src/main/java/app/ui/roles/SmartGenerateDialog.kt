/*
 * Shows a progress dialog while a role is generated from the shared activity view model. Any
 * emission on messageFlow marks the dismissal as expected and closes the dialog. Touches outside
 * the dialog are ignored, so other dismissals fall through to onDismiss, where dismissConfirmed is
 * still false. That path shows an alert: termination cancels generationJob, while continue posts
 * DismissEvent. A second listener on messageFlow then closes the dialog when generation finishes.
 */
package app.ui.roles

import android.content.DialogInterface
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.dialog.showDialog
import event.bus.FlowBus
import app.init.DismissEvent
import app.ui.base.BaseBindingDialog
import character.creation.CharacterCreationViewModel
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.DialogRoleSmartGenerateBinding
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SmartGenerateDialog : BaseBindingDialog<DialogRoleSmartGenerateBinding>() {

    private val viewModel: CharacterCreationViewModel by activityViewModels()

    /**
     * Set only by a messageFlow emission, and it decides whether onDismiss asks the user.
     */
    var dismissConfirmed = false

    override fun initView() {
        binding.tvCount.isGone = true
        binding.tvMessage.text = getString(R.string.smart_quick_desc)
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest runs for every emission, so the first message closes the dialog.
            viewModel.messageFlow.collectLatest {
                dismissConfirmed = true
                dismiss()
            }
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!dismissConfirmed) {
            requireActivity().showDialog {
                content = getString(R.string.create_role_back)
                setNegativeButton(getString(R.string.termination)) {
                    viewModel.generationJob?.cancel()
                }
                setPositiveButton(getString(R.string.app_continue)) {
                    runCatching {
                        FlowBus.post(DismissEvent())
                        dismissAllowingStateLoss()
                    }
                }
                // The empty catch drops errors from this flow.
                viewModel.messageFlow.onEach {
                    dismissAllowingStateLoss()
                }.catch {
                }.launchIn(viewLifecycleOwner.lifecycleScope)
            }
        }
    }
}
