/*
 * Stand-in for Google Play Billing's Kotlin extensions (not served here): product queries return
 * one ProductDetails for each product asked for, of the type asked for; purchase queries find
 * none; consume and acknowledge answer OK.
 */
package com.android.billingclient.api

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(
        BillingClient.result(BillingClient.BillingResponseCode.OK),
        params.productList.map { ProductDetails(it.productId, it.productType) },
    )

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingClient.result(BillingClient.BillingResponseCode.OK), emptyList())

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    ConsumeResult(BillingClient.result(BillingClient.BillingResponseCode.OK), params.purchaseToken)

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    BillingClient.result(BillingClient.BillingResponseCode.OK)

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)
