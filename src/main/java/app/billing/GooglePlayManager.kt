package app.billing

import android.annotation.SuppressLint
import android.app.Activity
import app.config.UserWorker
import app.init.BaseApplication
import app.net.service.NetworkApiHolder
import billing.PurchaseParams
import billing2.BillingManager
import billing2.ProductTypeQuery
import com.android.billingclient.api.Purchase
import logging.debugLog
import tag.Tag

/**
 * GooglePlayManager 管理 Google Play 的购买流程。
 */
@SuppressLint("StaticFieldLeak")
object GooglePlayManager {
    lateinit var appContext: BaseApplication

    /**
     * service reads _context the first time it is accessed, so _context must be set before then.
     * Later reassignment does not rebuild the lazy BillingManager.
     */
    lateinit var _context: BaseApplication

    /**
     * 返回 BillingManager 实例。
     */
    val service: BillingManager by lazy { BillingManager(_context, this) }

    suspend fun purchase(
        activity: Activity,
        product: String,
        params: PurchaseParams,
        tag: Tag?
    ): Boolean {
        // The product argument always overwrites any product id (tag) already in params.
        params.tag = product

        // 传入 tag 时，需要先查询并绑定购买令牌
        if (tag != null) {
            // Both in-app and subscription purchases are searched for a match.
            val validate = service.connectWithRetry(
                ProductTypeQuery(
                    listOf(
                        "inapp",
                        "subs"
                    ), service
                )
            )
            // 查询失败直接返回
            if (validate.error != null) return false
            // 将匹配商品的购买令牌赋值到 tag
            validate.value?.let { purchases ->
                val matched = purchases.firstOrNull { purchase ->
                    purchase.products
                        .contains(
                            tag
                                .kind as String?
                        )
                }
                // Only the first purchase whose products contain tag.kind is used.
                if (matched != null) tag.text = matched.purchaseToken
            }
            // When nothing matches, tag.text keeps its earlier value, so only an empty text stops
            // the purchase here.
            if (tag.text.isEmpty()) return false
        }

        // 发起购买流程并等待结果，出现异常时视为失败
        return runCatching {
            // Any exception thrown while launching or reading the result yields false.
            val launched = service.launchBillingFlow(activity, product, params, tag)
            val purchase = launched.value
            // 若 launched.error 为 null 且 purchase 状态为 PURCHASED 则视为成功
            launched.error == null && purchase?.purchaseState == 1
        }.getOrDefault(false)
    }

    /**
     * Called by BillingManager for each completed purchase, after it was consumed or acknowledged:
     * has the server verify the order (common/verify_order) and keeps the user info it answers
     * with. A failed check is logged only, so the waiting purchase still gets its result.
     */
    suspend fun logPurchaseFor(purchase: Purchase, params: PurchaseParams) {
        runCatching {
            val verify = NetworkApiHolder.systemApi.verifyOrder(
                mapOf(
                    "product_id" to params.tag,
                    "purchase_token" to purchase.purchaseToken,
                    "user_id" to params.userId,
                    "price" to params.price,
                    "extra" to params.extra
                )
            )
            verify.userInfo?.let { UserWorker.saveUserInfo(it) }
        }.onFailure { debugLog("verifyOrder failed - ${it.message}") }
    }
}
