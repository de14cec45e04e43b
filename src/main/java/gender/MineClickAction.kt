/*
 * Routes a click on the mine screen by an integer kind. Kind 0 handles daily sign-in, kind 1 opens
 * the creator list, and any other value shows the rate dialog. Each instance keeps its owning
 * fragment and reads that fragment's state only when the click happens.
 */
package gender

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.ad.AdManager
import app.ui.base.AppToasts
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.DialogRateBinding
import com.cyvirel.fantasy.ui.create.img.CreatorListActivity
import ui.task.RateDialog
import app.ui.base.BaseBindingDialog

internal class MineClickAction(
    private val kind: Int,
    private val owner: MineFragment,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (kind) {
            // Nothing happens while signInfo is still null, so a click before the sign-in state
            // arrives is ignored.
            0 -> owner.signInfo?.let {
                if (it.checked) {
                    AppToasts.showMessage(owner.getString(R.string.already_signed))
                } else {
                    // Sign-in goes through the ad flow; the handler finishes it
                    AdManager.get().show(owner.requireActivity(), AdManager.get().config, MineActionHandler(owner, 3))
                }
            }

            1 -> {
                val intent = Intent(owner.context, CreatorListActivity::class.java)
                intent.putExtras(bundleOf())
                owner.startActivity(intent)
            }

            else -> {
                val dialog: BaseBindingDialog<DialogRateBinding> = RateDialog()
                dialog.show(owner.childFragmentManager)
            }
        }
    }
}
