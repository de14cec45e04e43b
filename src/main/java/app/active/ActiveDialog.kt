/*
 * Shows a non-cancelable promotion dialog that refreshes promotion data, records when it was
 * shown, plays the promotion animation and starts a purchase on tap. Closing it opens
 * ActiveSecondDialog.
 */
package app.active

import app.config.AppSettings
import app.promotion.PromotionManager
import app.ui.base.AppToasts
import app.ui.base.BaseBindingDialog
import androidx.fragment.app.viewModels
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.DialogActiveBinding

class ActiveDialog: BaseBindingDialog<DialogActiveBinding>() {

    private val viewModel: ActiveViewModel by viewModels()

    override fun initView() {
        isCancelable = false
        PromotionManager.refresh()
        // The close handler is attached before the availability check, so it is set even when the
        // dialog dismisses itself just below.
        binding.close.setOnClickListener {
            ActiveSecondDialog().showDialog(parentFragmentManager)
            dismissAllowingStateLoss()
        }
        if(PromotionManager.isActiveAvailable().not()) {
            runCatching {
                dismissAllowingStateLoss()
            }
            return
        }
        // The show time is stored only after the early return, so only when the promotion is
        // available.
        AppSettings.actShowTime = System.currentTimeMillis()
        AppSettings.getStorage().put(AppSettings.actShowTime, "act_show_time")

        PromotionManager.animationFile?.let {
            PromotionManager.animator.loadAnimation(binding.img, it)
        }

        binding.clickArea.setOnClickListener {
            // Both outcomes dismiss the dialog; a false result also shows the expired message.
            viewModel.payActive(requireActivity()) {
                if(it) {
                    dismissAllowingStateLoss()
                } else {
                    AppToasts.showMessage(getString(R.string.active_expired))
                    dismissAllowingStateLoss()
                }
            }
        }
    }

}
