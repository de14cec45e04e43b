package com.fantasychat.withai

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AccountIdentifiers
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import java.util.UUID

/**
 * Tests only: a paying user. Shadows the billing stand-in (which always answers unpaid) so that a billing flow
 * completes with a PURCHASED purchase of the flow's product, handed to the app's listener on the main thread.
 * A test takes it with @Config(shadows = [PaidBilling::class], instrumentedPackages = ["com.android.billingclient"]).
 */
@Implements(BillingClient::class)
class PaidBilling {

    @RealObject
    private lateinit var client: BillingClient

    @Implementation
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val listener = ReflectionHelpers.getField<PurchasesUpdatedListener?>(client, "listener")
        val purchase = Purchase(
            products = params.productDetailsParamsList.map { it.productDetails.productId },
            purchaseToken = UUID.randomUUID().toString(),
            purchaseState = Purchase.PurchaseState.PURCHASED,
            isAcknowledged = false,
            accountIdentifiers = AccountIdentifiers(params.obfuscatedAccountId, params.obfuscatedProfileId),
        )
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        Handler(Looper.getMainLooper()).post { listener?.onPurchasesUpdated(ok, mutableListOf(purchase)) }
        return ok
    }
}
