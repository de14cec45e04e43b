/*
 * Follow-up dialog that can only be left through its close button or by a purchase attempt through
 * the shared ActiveViewModel flow.
 */
package app.active

import app.ui.base.AppToasts
import app.ui.base.BaseBindingDialog
import androidx.fragment.app.viewModels
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.DialogActiveSecondBinding

class ActiveSecondDialog: BaseBindingDialog<DialogActiveSecondBinding>() {

    private val viewModel: ActiveViewModel by viewModels()

    override fun initView() {
        isCancelable = false
        binding.close.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.tvVip.setOnClickListener {
            // A false result means the promotion data or its product was missing, so the expired
            // message is shown before closing.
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
