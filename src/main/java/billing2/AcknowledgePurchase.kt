/*
 * Acknowledges one subscription purchase by its token; run through
 * BillingManager.connectWithRetry. Success carries the BillingResult.
 */
package billing2

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase
import response.BillingResponse

/**
 * The class is itself a suspend function with no arguments, so BillingManager.connectWithRetry can
 * call it again on each attempt.
 */
class AcknowledgePurchase(
    private val purchaseToken: String,
    private val manager: BillingManager
) : suspend () -> BillingResponse<BillingResult> {

    override suspend fun invoke(): BillingResponse<BillingResult> {
        // The suspending billing KTX call waits for Play Billing's answer instead of taking a
        // callback.
        val result = manager.billingClient.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        )
        // The manager's isResponseOk decides success, the same check ConsumePurchase and
        // PurchaseQuery apply.
        return if (manager.isResponseOk(result)) {
            BillingResponse.Success(result, null)
        } else {
            // The failing BillingResult travels back whole, so the caller can read its response
            // code and debug message.
            BillingResponse.Failure(result)
        }
    }
}
