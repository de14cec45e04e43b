/*
 * Stand-in for Google Play Billing (not served here): told of the purchases that a billing flow
 * made (the stand-in completes none).
 */
package com.android.billingclient.api

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}
