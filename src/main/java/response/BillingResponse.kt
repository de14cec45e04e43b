/*
 * The outcome of one Play Billing call made through BillingManager: Success carries the value the
 * call produced (null when it found nothing), Failure the BillingResult of the call that failed.
 * Callers test error first and then read value.
 */
package response

import com.android.billingclient.api.BillingResult

sealed class BillingResponse<out T> {
    abstract val value: T?
    abstract val error: BillingResult?

    class Success<out T>(override val value: T?, override val error: BillingResult?) : BillingResponse<T>()

    class Failure(override val error: BillingResult) : BillingResponse<Nothing>() {
        override val value: Nothing? get() = null
    }
}
