/*
 * Asks the user to confirm role generation and shows the prompt it was given.
 */
package app.ui.roles

import views.setOnClick
import app.ui.base.BaseBindingDialog
import com.cyvirel.fantasy.databinding.DialogGenerateRoleBinding

class GenerateRoleDialog : BaseBindingDialog<DialogGenerateRoleBinding>() {

    var prompt = ""
    var onConfirm: ((GenerateRoleDialog) -> Unit)? = null

    override fun initView() {
        binding.also {
            // Dismisses first, then hands the dialog to the callback so it can read prompt.
            it.smartFrame.setOnClick {
                dismissAllowingStateLoss()
                onConfirm?.invoke(this@GenerateRoleDialog)
            }
            it.cancel.setOnClick {
                dismissAllowingStateLoss()
            }
            // Only a prompt set before initView runs appears here.
            it.point.text = prompt
        }
    }
}
