/*
 * The chat's special offer, opened from the chat screen's special button (shown while the chat
 * info carries a product) with the bot id under "chat_botId": the product's gems and price, and a
 * button that buys it through Google Play. A completed purchase refreshes the user's gems and
 * closes the dialog; close leaves without buying.
 */
package app.chat2

import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.viewModelFactory
import app.billing.GooglePlayManager
import app.config.UserWorker
import app.ui.base.BaseBindingDialog
import billing.PurchaseParams
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.DialogChatSpecialBinding
import com.cyvirel.fantasy.ui.chat.MsgViewModel
import kotlinx.coroutines.launch
import views.ViewUtils

class SpecialActionsDialog : BaseBindingDialog<DialogChatSpecialBinding>() {

    /** The chat screen's view model; built from "chat_botId" only when the activity has none. */
    val viewModel by activityViewModels<MsgViewModel>(
        factoryProducer = {
            viewModelFactory {
                addInitializer(MsgViewModel::class) { MsgViewModel(arguments?.getInt("chat_botId", 0) ?: 0) }
            }
        }
    )

    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun initView() {
        val product = viewModel.chatInfo.product
        binding.tvPoint.text = getString(R.string.n_coins, (product?.point ?: 0).toString())
        binding.tvPrice.text = getString(R.string.first_pay_price, (product?.price ?: 0.0).toString())
        ViewUtils.setOnClick(binding.iconClose) { dismissAllowingStateLoss() }
        ViewUtils.setOnClick(binding.confirm) {
            val gems = product ?: return@setOnClick
            val user = UserWorker.getUserInfo() ?: return@setOnClick
            lifecycleScope.launch {
                val paid = GooglePlayManager.purchase(
                    requireActivity(),
                    gems.appleId,
                    PurchaseParams(user.id.toString(), gems.price.toFloat()),
                    null
                )
                if (paid) {
                    UserWorker.refreshUserAuthentication()
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
