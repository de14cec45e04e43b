/*
 * Stand-in for Google Play Billing (not served here): one purchase, as the stand-in's
 * launchBillingFlow makes it under BillingClient.testPurchases.
 */
package com.android.billingclient.api

class Purchase(
    val products: List<String>,
    val purchaseToken: String,
    val purchaseState: Int,
    val isAcknowledged: Boolean,
    val accountIdentifiers: AccountIdentifiers?,
) {
    object PurchaseState {
        const val PURCHASED = 1
    }
}

class AccountIdentifiers(val obfuscatedAccountId: String?, val obfuscatedProfileId: String?)
