/*
 * Settles the store's purchases: four queries run in turn through the shared billing service,
 * inapp and then subs, and the first one that reports an error ends the sync. Only after all four
 * succeed does it consume every purchase from the inapp product-type query and acknowledge each
 * subscription purchase not yet acknowledged. When updateLoading is given, it is called with false
 * only on these early-return paths.
 */
package app.billing

import billing2.AcknowledgePurchase
import billing2.ConsumePurchase
import billing2.ProductTypeQuery
import billing2.PurchaseQuery

suspend fun syncPurchases(updateLoading: ((Boolean) -> Unit)?) {
    // Sync Google Play status.
    // - Acknowledge subscription payment
    // - Consume one-time payment
    val inAppConnectWithRetry =
        GooglePlayManager.service.connectWithRetry(
            PurchaseQuery(listOf("inapp"), GooglePlayManager
                .service)
        )
    // A failed query returns before any purchase is touched, so a later failure cannot leave inapp
    // purchases consumed while subscriptions are left as they were.
    if (inAppConnectWithRetry.error != null) {
        updateLoading?.invoke(false)
        return
    }
    val inAppProductTypeQuery =
        GooglePlayManager.service.connectWithRetry(
            ProductTypeQuery(listOf("inapp"), GooglePlayManager
                .service)
        )
    if (inAppProductTypeQuery.error != null) {
        updateLoading?.invoke(false)
        return
    }
    val subsConnectWithRetry =
        GooglePlayManager.service.connectWithRetry(
            PurchaseQuery(listOf("subs"), GooglePlayManager
                .service)
        )
    if (subsConnectWithRetry.error != null) {
        updateLoading?.invoke(false)
        return
    }
    val subsProductTypeQuery =
        GooglePlayManager.service.connectWithRetry(
            ProductTypeQuery(listOf("subs"), GooglePlayManager
                .service)
        )
    if (subsProductTypeQuery.error != null) {
        updateLoading?.invoke(false)
        return
    }
    // Every inapp purchase is consumed without checking its state; the result of each call is not
    // read, so one failed token does not stop the loop.
    inAppProductTypeQuery.value?.let {
        for (purchase in it) {
            val purchaseToken = purchase.purchaseToken
            GooglePlayManager.service.connectWithRetry(
                ConsumePurchase(
                    purchaseToken,
                    GooglePlayManager.service
                )
            )
        }
    }
    subsProductTypeQuery.value?.let {
        for (purchase in it) {
            // Subscriptions already acknowledged are skipped, so running the sync again does not
            // send the same token to AcknowledgePurchase twice.
            if (!purchase.isAcknowledged) {
                val purchaseToken = purchase.purchaseToken
                GooglePlayManager.service.connectWithRetry(
                    AcknowledgePurchase(
                        purchaseToken,
                        GooglePlayManager.service
                    )
                )
            }
        }
    }
}
