/*
 * Stand-in for Google Play Billing (not served here): the details of one product, made by the
 * stand-in's product query from the id and type asked for. A subscription has no offers.
 */
package com.android.billingclient.api

class ProductDetails internal constructor(val productId: String, val productType: String) {

    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? =
        if (productType == BillingClient.ProductType.SUBS) emptyList() else null

    class SubscriptionOfferDetails(val offerToken: String)
}
