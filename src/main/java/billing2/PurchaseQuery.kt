/*
 * Asks Play Billing for every purchase of the given product types, whatever its state; run through
 * BillingManager.connectWithRetry. The first type whose query fails gives the Failure.
 */
package billing2

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import response.BillingResponse

class PurchaseQuery(
    private val productTypes: List<String>,
    private val manager: BillingManager
) : suspend () -> BillingResponse<List<Purchase>> {

    override suspend fun invoke(): BillingResponse<List<Purchase>> {
        val purchases = mutableListOf<Purchase>()
        for (type in productTypes) {
            val result = manager.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(type).build()
            )
            if (!manager.isResponseOk(result.billingResult)) return BillingResponse.Failure(result.billingResult)
            purchases += result.purchasesList
        }
        return BillingResponse.Success(purchases, null)
    }
}
