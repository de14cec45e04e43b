/*
 * Builds the BillingManager's BillingClient (used as its lazy initializer): purchase updates from
 * Play Billing are handed to BillingManager.onPurchasesUpdated on the app scope.
 */
package billing2

import app.coroutine.AppScope
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.launch

class BillingClientFactory(private val manager: BillingManager) : () -> BillingClient {

    override fun invoke(): BillingClient =
        BillingClient.newBuilder(manager.context)
            .setListener { billingResult, purchases ->
                AppScope.launch { manager.onPurchasesUpdated(billingResult, purchases) }
            }
            .enablePendingPurchases()
            .build()
}
