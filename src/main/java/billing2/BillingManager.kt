/*
 * Wraps a Play Billing client so that a purchase runs as one suspending call. launchBillingFlow
 * looks up product details, builds flow params with an optional JSON payload and hands off to
 * purchaseProduct. purchaseProduct opens the billing screen on the main thread and parks a
 * continuation keyed by product ID. onPurchasesUpdated consumes or acknowledges paid purchases,
 * logs them through the delegate and resumes the parked continuation. Every client call goes
 * through connectWithRetry, which connects first when the client is not ready, and the two pending
 * maps are shared by these paths.
 */
package billing2

import android.app.Activity
import app.billing.GooglePlayManager
import app.init.BaseApplication
import billing.PurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.debugLog
import org.json.JSONObject
import response.BillingResponse
import tag.Tag
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BillingManager(
    val context: BaseApplication,
    private val delegate: GooglePlayManager
) {
    companion object {
        /**
         * Caps connection attempts, the first one included, at five.
         */
        private const val BILLING_CLIENT_SETUP_RETRY_MAX_TIMES = 5
        /**
         * Base delay in milliseconds; attempt n waits n times this value, so the attempts wait 0,
         * 2000, 4000, 6000 and 8000 ms.
         */
        private const val BILLING_CLIENT_SETUP_RETRY_DEALY_MS = 2000
    }

    /**
     * 提供 BillingClient
     */
    val billingClient by lazy(BillingClientFactory(this))

    /**
     * 正在发起的支付：productId -> productType
     */
    private val pendingProductTypes: MutableMap<String, String> = mutableMapOf()

    /**
     * 连接 BillingClient 时使用的锁
     */
    private val mutex = Mutex()

    /**
     * 等待支付结果的请求，以 SKU 为 key
     */
    private val pendingPurchases = mutableMapOf<String, Continuation<BillingResponse<Purchase>>>()

    fun isResponseOk(result: BillingResult) = result.responseCode == BillingClient.BillingResponseCode.OK

    /**
     * 首先取 pending 的 productType，其次根据 sku 接口请求 [ProductDetails]
     */
    suspend fun queryProductType(sku: List<String>): String? {
        // A flow in progress already knows its type, which saves a query; the first pending entry
        // whose key appears in sku wins.
        pendingProductTypes.entries.firstOrNull { sku.contains(it.key) }?.let { return it.value }
        // Subscriptions are tried before one-time products, and each query connects first if the
        // client is not ready.
        queryDetails(sku.toSet(), BillingClient.ProductType.SUBS).value?.firstOrNull()?.productType?.let { return it }
        return queryDetails(sku.toSet(), BillingClient.ProductType.INAPP).value?.firstOrNull()?.productType
    }

    /**
     * A non-OK response code becomes Failure carrying the client's result; a null list on success
     * becomes an empty list.
     */
    private suspend fun queryDetails(productIds: Set<String>, productType: String): BillingResponse<List<ProductDetails>> =
        connectWithRetry {
            val detailsResult = billingClient.queryProductDetails(productDetailsParams(productIds, productType))
            if (isResponseOk(detailsResult.billingResult)) {
                BillingResponse.Success(detailsResult.productDetailsList.orEmpty(), null)
            } else {
                BillingResponse.Failure(detailsResult.billingResult)
            }
        }

    private fun productDetailsParams(productIds: Set<String>, productType: String): QueryProductDetailsParams =
        QueryProductDetailsParams.newBuilder()
            .setProductList(productIds.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
            })
            .build()

    suspend fun purchaseProduct(
        activity: Activity,
        details: ProductDetails,
        params: BillingFlowParams
    ): BillingResponse<Purchase> {
        debugLog("purchaseSku - 0 - ${Thread.currentThread().name}")
        val productId = details.productId
        // Only one flow per product ID may run at a time; a second call returns a failure with
        // code -199 and never reaches the client.
        if (pendingProductTypes.containsKey(productId)) {
            val result = BillingResult.newBuilder()
                .setResponseCode(-199)
                .setDebugMessage("Already Purchasing...")
                .build()
            return BillingResponse.Failure(result)
        }
        // Recorded before launch so that queryProductType can answer from it when the update
        // arrives.
        pendingProductTypes[productId] = details.productType
        debugLog("purchaseSku - 1 - ${Thread.currentThread().name}")
        // The billing screen is launched on the main dispatcher, whatever thread the caller is on.
        val result = withContext(Dispatchers.Main) {
            billingClient.launchBillingFlow(activity, params)
        }
        if (!isResponseOk(result)) {
            debugLog("purchaseSku - 3 fail - ${Thread.currentThread().name}")
            // Cleared on launch failure so that the product can be bought again.
            pendingProductTypes.remove(productId)
            return BillingResponse.Failure(result)
        }
        // 等待 onPurchasesUpdated 返回该 SKU 的支付结果
        val response = suspendCoroutine<BillingResponse<Purchase>> { continuation ->
            debugLog("purchaseSku - 3 - ${Thread.currentThread().name}")
            // Stored under the product ID; onPurchasesUpdated removes and resumes it.
            // suspendCoroutine is not cancellable, so this call stays suspended until that
            // happens.
            pendingPurchases[productId] = continuation
        }
        debugLog("purchaseSku - 4 - ${Thread.currentThread().name}")
        // Removed only after the result arrives, so the type lookup in onPurchasesUpdated still
        // finds the entry.
        pendingProductTypes.remove(productId)
        return response
    }

    suspend fun launchBillingFlow(
        activity: Activity,
        sku: String,
        payload: PurchaseParams? = null,
        tag: Tag? = null,
    ): BillingResponse<Purchase> {
        // Looks in SUBS first, then INAPP, and stops at the first product found; a query that
        // returns no list counts as not found and ends in ITEM_UNAVAILABLE.
        val productDetails = connectWithRetry<ProductDetails> {
            var details: ProductDetails? = null
            for (productType in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
                details = billingClient.queryProductDetails(productDetailsParams(setOf(sku), productType))
                    .productDetailsList?.firstOrNull()
                if (details != null) break
            }
            BillingResponse.Success(details, null)
        }.value
            ?: return BillingResponse.Failure(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE).build()
            )
        // The builder is kept unbuilt so that the tag branch can still add an offer token.
        val productDetailParams = BillingFlowParams.ProductDetailsParams.newBuilder().apply {
            setProductDetails(productDetails)
        }
        val builder = BillingFlowParams.newBuilder().apply {
            setProductDetailsParamsList(listOf(productDetailParams.build()))
        }
        if (tag != null) {
            // A tag with empty text yields ITEM_NOT_OWNED before any flow is launched.
            if (tag.text.isEmpty()) {
                return BillingResponse.Failure(
                    BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ITEM_NOT_OWNED).build()
                )
            }
            // Takes the first subscription offer's token; one-time products carry no subscription
            // offers, so nothing is set for them.
            val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""
            if (offerToken.isNotEmpty()) {
                productDetailParams.setOfferToken(offerToken)
            }
            builder.setProductDetailsParamsList(listOf(productDetailParams.build()))
            BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(tag.text)
            // The subscription update is not finished here; this branch always fails.
            throw NullPointerException("Parameter specified as non-null is null: parameter <this>")
        }
        // 目前只记录价格、额外信息、还有用户 ID 用于匹配
        if (payload != null) {
            // For example, a price of 5 and extra "gold" give a JSON object with p set to 5 and ex
            // set to "gold"; an empty extra writes only p. processAcknowledged reads these keys
            // back from the purchase.
            builder.setObfuscatedProfileId(
                JSONObject().apply {
                    putOpt("p", payload.price)
                    if (payload.extra.isNotEmpty()) {
                        putOpt("ex", payload.extra)
                    }
                }.toString()
            )
            // The user ID travels in the account ID field and is read back in processAcknowledged.
            builder.setObfuscatedAccountId(payload.userId)
        }
        val params = builder.build()
        return purchaseProduct(activity, productDetails, params)
    }

    suspend fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // An error result names no product, so every waiting purchase is removed and failed with
        // that result.
        if (!isResponseOk(result)) {
            debugLog("handlePurchasesUpdate result error - code:${result.responseCode} ; msg:${result.debugMessage} - ${Thread.currentThread().name}")
            // Removing through the iterator lets entries be dropped while the loop runs.
            val iterator = pendingPurchases.entries.iterator()
            while (iterator.hasNext()) {
                val cancel = iterator.next().value
                // remove pending purchase
                iterator.remove()
                // A continuation whose coroutine is no longer active is dropped without being
                // resumed.
                if (cancel.context.isActive) {
                    cancel.resume(BillingResponse.Failure(result))
                }
            }
            return
        }
        // An OK result with no purchase list wakes nobody, and the waiting calls stay suspended.
        if (purchases == null) return
        // Each purchase resumes the waiting calls for its products whatever its state, so a
        // purchase that is not yet PURCHASED is also reported as Success.
        purchases.forEach { p ->
            // 目前只处理已支付
            if (p.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // Looked up before the waiting call is resumed, while pendingProductTypes still
                // holds the entry.
                val type = queryProductType(p.products)
                if (type != null) {
                    debugLog("processPurchase - state:${p.purchaseState} ; ack:${p.isAcknowledged} - ${Thread.currentThread().name}")
                    when (type) {
                        BillingClient.ProductType.INAPP -> {
                            // One-time products are consumed on every update, whether or not they
                            // were acknowledged.
                            handleInApp(p.purchaseToken)
                        }
                        BillingClient.ProductType.SUBS -> {
                            // A subscription that is already acknowledged skips the call.
                            if (!p.isAcknowledged) {
                                handleSubs(p.purchaseToken)
                            }
                        }
                        else -> {
                            debugLog("UNKNOWN PRODUCT TYPE - ${Thread.currentThread().name}")
                        }
                    }
                    // Runs for any resolved type, including the unknown-type branch.
                    processAcknowledged(p)
                }
            }
            // 唤醒等待该 SKU 支付结果的请求
            p.products.intersect(pendingPurchases.keys).forEach { sku ->
                pendingPurchases.remove(sku)
                    ?.takeIf { it.context.isActive }
                    ?.resume(BillingResponse.Success(p, null))
            }
        }
    }

    /**
     * Consumes the token through connectWithRetry; this method ignores the returned response.
     */
    private suspend fun handleInApp(purchaseToken: String) {
        connectWithRetry {
            val consumeResult = billingClient.consumePurchase(
                ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
            )
            if (isResponseOk(consumeResult.billingResult)) {
                BillingResponse.Success(consumeResult.purchaseToken, null)
            } else {
                BillingResponse.Failure(consumeResult.billingResult)
            }
        }
    }

    /**
     * Acknowledges the token through connectWithRetry; this method ignores the returned response.
     */
    private suspend fun handleSubs(purchaseToken: String) {
        connectWithRetry {
            val acknowledgeResult = billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
            )
            if (isResponseOk(acknowledgeResult)) {
                BillingResponse.Success(acknowledgeResult, null)
            } else {
                BillingResponse.Failure(acknowledgeResult)
            }
        }
    }

    private suspend fun processAcknowledged(purchase: Purchase) {
        // For example, a profile ID with p 5 and ex "gold", account ID "u1" and first product
        // "sku1" give tag "sku1", userId "u1", price 5.0 and extra "gold". A missing p gives NaN,
        // and JSON that fails to parse is swallowed, leaving userId, price and extra at their
        // constructor values.
        val tag = PurchaseParams("", 0f).also {
            val extra: String? = purchase.accountIdentifiers?.obfuscatedProfileId
            it.tag = purchase.products.firstOrNull() ?: ""
            if (extra != null && extra.isEmpty() == false) runCatching {
                val o = JSONObject(extra)
                it.userId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
                it.price = o.optDouble("p").toFloat()
                it.extra = o.optString("ex")
            }
        }
        delegate.logPurchaseFor(purchase, tag)
    }

    /**
     * BillingClient 未就绪时先连接，失败最多重试 5 次，每次延迟递增
     */
    suspend fun <T> connectWithRetry(block: suspend () -> BillingResponse<T>): BillingResponse<T> {
        // A ready client runs block at once, with no lock.
        if (billingClient.isReady) return block()
        var retryCount = 0
        var rst: BillingResult
        do {
            // The first attempt has no delay, and each later attempt waits longer than the one
            // before.
            delay(retryCount * BILLING_CLIENT_SETUP_RETRY_DEALY_MS.toLong())
            // The mutex stops concurrent callers from starting connections at the same time, but
            // each waiting caller still makes its own attempt once the lock frees.
            rst = mutex.withLock {
                suspendCancellableCoroutine { continuation ->
                    billingClient.startConnection(object : BillingClientStateListener {
                        override fun onBillingSetupFinished(billingResult: BillingResult) {
                            continuation.resume(billingResult)
                        }

                        // Disconnects are ignored here; a later call reconnects because isReady is
                        // then false.
                        override fun onBillingServiceDisconnected() {
                        }
                    })
                }
            }
            retryCount++
        } while (!isResponseOk(rst) && retryCount < BILLING_CLIENT_SETUP_RETRY_MAX_TIMES)
        // After five failed attempts, the last setup result is returned as the failure and block
        // never runs.
        if (rst.responseCode != BillingClient.BillingResponseCode.OK) {
            return BillingResponse.Failure(rst)
        }
        return block()
    }
}
