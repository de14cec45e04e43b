/*
 * Stand-in for Google Play Billing (not served here): told how BillingClient.startConnection went.
 */
package com.android.billingclient.api

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}
