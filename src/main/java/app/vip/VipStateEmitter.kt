/*
 * Renders each VipUiState snapshot onto the VIP dialog: it sets whether the pay button is enabled,
 * refreshes the list, sets the price label and shows errors. Later steps overwrite earlier ones,
 * so the payment-state branch decides the button's final enabled state and label. An error is
 * toasted once and then cleared through the view model.
 */
package app.vip

import android.widget.Toast
import com.fantasychat.withai.R
import com.cyvirel.fantasy.ui.vip.UiText
import com.cyvirel.fantasy.ui.vip.VipDialog
import com.cyvirel.fantasy.ui.vip.VipEvent
import com.cyvirel.fantasy.ui.vip.VipUiState
import kotlinx.coroutines.flow.FlowCollector

/** UI 订阅：全量 UiState → 列表 / 按钮文案 / 错误 Toast */
internal class VipStateEmitter(private val dialog: VipDialog) : FlowCollector<VipUiState> {
    override suspend fun emit(value: VipUiState) {
        with(dialog) {
            // Loading only sets a first value; a matching payment-state branch below overrides it.
            // For example, Failed while loading still ends enabled.
            if (value.isLoading) {
                binding.vipText.isEnabled = false
            } else {
                binding.vipText.isEnabled = true
            }
            // An empty list leaves the adapter's previous items in place instead of clearing them.
            if (value.lifecycles.isNotEmpty()) {
                dialogAdapter.setItems(value.lifecycles)
            }
            // 可支付时更新按钮文字
            if (value.canPay) {
                binding.vipText.text = getString(R.string.only_pay, value.priceText)
            }
            // 处理支付状态
            when (value.paymentState) {
                is UiText.Idle -> {
                    binding.vipText.text = getString(R.string.only_pay, value.priceText)
                    // Idle is the only branch where enablement follows canPay. Idle with canPay
                    // false ends disabled even when not loading.
                    binding.vipText.isEnabled = value.canPay
                }

                is UiText.Processing -> {
                    // Processing and Succeeded both lock the button, so a second payment cannot be
                    // started from it. Failed turns the button back on.
                    binding.vipText.text = getString(R.string.only_pay, value.priceText)
                    binding.vipText.isEnabled = false
                }

                is UiText.Succeeded -> {
                    binding.vipText.text = getString(R.string.only_pay, value.priceText)
                    binding.vipText.isEnabled = false
                }

                is UiText.Failed -> {
                    binding.vipText.text = getString(R.string.only_pay, value.priceText)
                    binding.vipText.isEnabled = true
                }
                else -> {}
            }
            // 处理错误消息
            if (value.errorMessage != null) {
                Toast.makeText(requireContext(), value.errorMessage, Toast.LENGTH_SHORT).show()
                // ClearError is sent right after the toast so the error message is handled a
                // single time.
                viewModel.handleEvent(VipEvent.ClearError)
            }
        }
    }
}
