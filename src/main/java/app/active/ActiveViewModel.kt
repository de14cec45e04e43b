/*
 * Buys the current promotion by checking availability and taking its first activity and that
 * activity's first product. It then reports the activity to the server, starts a billing purchase
 * and refreshes the promotion data once the purchase succeeds.
 */
package app.active

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.billing.GooglePlayManager
import app.config.UserWorker
import app.net.service.NetworkApiHolder
import app.promotion.PromotionManager
import app.ui.base.BaseViewModel2
import billing.PurchaseParams
import kotlinx.coroutines.launch

class ActiveViewModel : BaseViewModel2() {

    /**
     * Any missing piece returns false at once: an unavailable promotion, no activity, or a null or
     * empty product list. True comes later from the coroutine, and only after a successful
     * purchase.
     */
    fun payActive(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        runCatching {
            if(PromotionManager.isActiveAvailable().not()) {
                callback(false)
                return
            }
            val activeBean = PromotionManager.activeBean?.actList?.firstOrNull() ?: run {
                callback(false)
                return
            }
            val productBeans = activeBean.productList ?: run {
                callback(false)
                return
            }
            val pBean = productBeans.firstOrNull() ?: run {
                callback(false)
                return
            }
            // The report joins every product id with commas, so ids 3 and 7 give "3,7", although
            // only the first product is bought.
            viewModelScope.launch {
                NetworkApiHolder.systemApi.reportActive(
                    mapOf(
                        "act_id" to activeBean.id,
                        "product_list" to productBeans.joinToString(",") { it.id.toString() }
                    )
                )
                val orderId = pBean.appleId
                val info = UserWorker.getUserInfo() ?: return@launch
                val success = GooglePlayManager.purchase(activity, orderId, PurchaseParams(info.id.toString(), pBean.price.toFloat()), null)
                if(success) {
                    PromotionManager.refresh()
                    callback(true)
                }
            }
        }
    }
}
