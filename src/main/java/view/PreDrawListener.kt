/*
 * Waits for a view's size through pre-draw callbacks. Each callback asks the resolver for a size,
 * and the first non-null size removes this listener and resumes the coroutine once.
 */
package view

import android.view.View
import android.view.ViewTreeObserver
import coil.size.Size
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resume the [continuation] when the view's width and height are resolved. */
internal class PreDrawListener<T : View>(
    private val resolver: ViewSizeResolver<T>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>
) : ViewTreeObserver.OnPreDrawListener {

    /**
     * Guards against resuming the continuation twice, which would throw, if onPreDraw runs again
     * before the removal takes effect.
     */
    private var resumed: Boolean = false

    override fun onPreDraw(): Boolean {
        val size = resolver.size

        // Ensure that this method is only called once.
        if (size != null) {
            resolver.removePreDrawListener(observer, this)

            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }

        // Returning true lets the current draw pass go ahead even while the size is still
        // unresolved.
        return true
    }
}
