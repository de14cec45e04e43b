/*
 * Stand-in for Google Play Billing (not served here): one purchase, as the app's
 * PurchasesUpdatedListener reads it (the stand-in itself makes none).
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
