/*
 * Handles one-time VIP dialog effects by either showing a short toast with the message or
 * dismissing the dialog.
 */
package app.vip

import android.widget.Toast
import com.cyvirel.fantasy.ui.vip.VipDialog
import com.cyvirel.fantasy.ui.vip.VipEffect
import kotlinx.coroutines.flow.FlowCollector

/** UI 订阅：一次性副作用（Toast / Finish） */
internal class VipEventEmitter(private val dialog: VipDialog) : FlowCollector<VipEffect> {
    override suspend fun emit(value: VipEffect) {
        // Dismissing with state loss allowed means a Finish that arrives after state is saved
        // still closes the dialog instead of throwing.
        when (value) {
            is VipEffect.ShowToast -> {
                Toast.makeText(dialog.requireContext(), value.message, Toast.LENGTH_SHORT).show()
            }
            is VipEffect.Finish -> dialog.dismissAllowingStateLoss()
        }
    }
}
