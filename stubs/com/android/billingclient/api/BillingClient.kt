/*
 * Stand-in for Google Play Billing (not served here). It answers unpaid: the connection sets up
 * OK, product queries (BillingClientKotlin.kt) return the products asked for, purchase queries find
 * none, and launchBillingFlow answers USER_CANCELED, so no purchase ever completes.
 * Only test code may set testPurchases; then launchBillingFlow answers OK and posts a PURCHASED
 * Purchase of the flow's product to the PurchasesUpdatedListener on the main thread.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import java.util.UUID

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    @Volatile
    var isReady: Boolean = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!testPurchases) return result(BillingResponseCode.USER_CANCELED)
        val purchase = Purchase(
            products = params.productDetailsParamsList.map { it.productDetails.productId },
            purchaseToken = UUID.randomUUID().toString(),
            purchaseState = Purchase.PurchaseState.PURCHASED,
            isAcknowledged = false,
            accountIdentifiers = AccountIdentifiers(params.obfuscatedAccountId, params.obfuscatedProfileId),
        )
        Handler(Looper.getMainLooper()).post {
            listener?.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase))
        }
        return result(BillingResponseCode.OK)
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun enablePendingPurchases(): Builder = this

        fun build(): BillingClient = BillingClient(listener)
    }

    object BillingResponseCode {
        const val USER_CANCELED = 1
        const val ITEM_UNAVAILABLE = 4
        const val ITEM_NOT_OWNED = 8
        const val OK = 0
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    companion object {
        /** Set by tests only: while true, launchBillingFlow completes with a purchase. */
        @VisibleForTesting
        @JvmStatic
        @Volatile
        var testPurchases: Boolean = false

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()

        internal fun result(code: Int): BillingResult = BillingResult.newBuilder().setResponseCode(code).build()
    }
}
