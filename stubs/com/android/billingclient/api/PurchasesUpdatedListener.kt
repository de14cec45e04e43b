/*
 * Stand-in for Google Play Billing (not served here): told of the purchases that a billing flow
 * made (only under BillingClient.testPurchases in the stand-in).
 */
package com.android.billingclient.api

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}
