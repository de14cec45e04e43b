/*
 * Finds the user's purchased (PURCHASED) items of the given product types ("inapp", "subs"); run
 * through BillingManager.connectWithRetry. The first type whose query fails gives the Failure.
 */
package billing2

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import response.BillingResponse

class ProductTypeQuery(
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
            purchases += result.purchasesList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        }
        return BillingResponse.Success(purchases, null)
    }
}
