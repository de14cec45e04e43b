/*
 * Consumes one in-app purchase by its token, so the product can be bought again; run through
 * BillingManager.connectWithRetry. Success carries the consumed token.
 */
package billing2

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.consumePurchase
import response.BillingResponse

class ConsumePurchase(
    private val purchaseToken: String,
    private val manager: BillingManager
) : suspend () -> BillingResponse<String> {

    override suspend fun invoke(): BillingResponse<String> {
        val result = manager.billingClient.consumePurchase(
            ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        )
        return if (manager.isResponseOk(result.billingResult)) {
            BillingResponse.Success(result.purchaseToken, null)
        } else {
            BillingResponse.Failure(result.billingResult)
        }
    }
}
