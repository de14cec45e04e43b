/*
 * Finds the user's purchased (PURCHASED) items of the given product types ("inapp", "subs"); run
 * through BillingManager.connectWithRetry: PurchaseQuery's answer, less the purchases in other states.
 */
package billing2

import com.android.billingclient.api.Purchase
import response.BillingResponse

class ProductTypeQuery(
    private val productTypes: List<String>,
    private val manager: BillingManager
) : suspend () -> BillingResponse<List<Purchase>> {

    override suspend fun invoke(): BillingResponse<List<Purchase>> =
        when (val all = PurchaseQuery(productTypes, manager)()) {
            is BillingResponse.Success -> BillingResponse.Success(
                all.value.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }, null
            )
            else -> all
        }
}
