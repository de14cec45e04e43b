/*
 * Stand-in for Google Play Billing (not served here): what a billing flow buys (the product
 * details and offer) and the obfuscated account and profile ids it carries into the purchase.
 */
package com.android.billingclient.api

class BillingFlowParams private constructor(
    val productDetailsParamsList: List<ProductDetailsParams>,
    val obfuscatedAccountId: String?,
    val obfuscatedProfileId: String?,
) {

    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String?) {

        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null

            fun setProductDetails(productDetails: ProductDetails): Builder = apply { this.productDetails = productDetails }

            fun setOfferToken(offerToken: String): Builder = apply { this.offerToken = offerToken }

            /**
             * Unlike Play Billing, which also demands an offer token for a subscription product,
             * this build only checks that product details were set.
             */
            fun build(): ProductDetailsParams =
                ProductDetailsParams(checkNotNull(productDetails) { "ProductDetails is required" }, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class SubscriptionUpdateParams private constructor() {

        /**
         * Unlike Play Billing's, this builder has no build(), so the old purchase token set here
         * reaches nothing.
         */
        class Builder internal constructor() {
            private var oldPurchaseToken: String? = null

            fun setOldPurchaseToken(purchaseToken: String): Builder = apply { oldPurchaseToken = purchaseToken }
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder internal constructor() {
        private var productDetailsParamsList: List<ProductDetailsParams> = emptyList()
        private var obfuscatedAccountId: String? = null
        private var obfuscatedProfileId: String? = null

        fun setProductDetailsParamsList(productDetailsParamsList: List<ProductDetailsParams>): Builder =
            apply { this.productDetailsParamsList = productDetailsParamsList }

        fun setObfuscatedAccountId(obfuscatedAccountId: String): Builder = apply { this.obfuscatedAccountId = obfuscatedAccountId }

        fun setObfuscatedProfileId(obfuscatedProfileId: String): Builder = apply { this.obfuscatedProfileId = obfuscatedProfileId }

        fun build(): BillingFlowParams = BillingFlowParams(productDetailsParamsList, obfuscatedAccountId, obfuscatedProfileId)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
