/*
 * Cancellation handler for ViewSizeResolver.size(): when the waiting coroutine is cancelled it
 * removes the pre-draw listener from the observer it was added to (or the view's current one).
 */
package view

import android.view.View
import android.view.ViewTreeObserver

internal class CancelHandler<T : View>(
    private val resolver: ViewSizeResolver<T>,
    private val observer: ViewTreeObserver,
    private val listener: ViewTreeObserver.OnPreDrawListener
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        resolver.removePreDrawListener(observer, listener)
    }
}
