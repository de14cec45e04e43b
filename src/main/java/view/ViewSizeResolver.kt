/*
 * Resolves a view's width and height into Dimension values and suspends until both are known. Each
 * axis is read from the layout params and falls back to the measured size, less padding when
 * isPaddingIncluded is true, and size is non-null only when both axes resolve. size() returns
 * at once if size is ready. Otherwise it registers a PreDrawListener on the current
 * ViewTreeObserver and passes that same observer to a CancelHandler.
 */
package view

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import coil.size.Dimension
import coil.size.Size
import coil.size.SizeResolver
import kotlinx.coroutines.suspendCancellableCoroutine

/** Resolve the size of this [View]. */
internal interface ViewSizeResolver<T : View> : SizeResolver {
    val view: T
    /** Return the [view]'s size or null if it has not been laid out yet. */
    val size: Size?
        get() {
            // If either axis is null, the view is not laid out yet, so no partial Size is built.
            val widthDimension = width ?: return null
            val heightDimension = height ?: return null
            return Size(widthDimension, heightDimension)
        }

    /**
     * Should include the [view]'s padding when calculating the size.
     */
    val isPaddingIncluded: Boolean
        get() = true
    /**
     * Missing layoutParams count as MATCH_PARENT, which is negative, so resolution falls through
     * to the measured width.
     */
    val width: Dimension?
        get() = resolveDimension(
            layoutDimension = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            paramsDimension = view.width,
            padding = if (isPaddingIncluded) {view.paddingLeft + view.paddingRight }else 0 )

    val height: Dimension?
        get() = resolveDimension(
            layoutDimension = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT,
            paramsDimension = view.height,
            padding = if (isPaddingIncluded) {view.paddingTop + view.paddingBottom }else 0 )

    /**
     * Attempt to return a fixed size. The size is:
     * - Undefined if the [layoutDimension] is WRAP_CONTENT.
     * - The [layoutDimension] minus [padding], if that is positive.
     * - Else the [paramsDimension] minus [padding], if that is positive.
     * - Else null.
     */
    private fun resolveDimension(
        layoutDimension: Int,
        paramsDimension: Int,
        padding: Int
    ): Dimension? {
        // For example, a layout width of 300 with padding 16+16 gives Pixels(268). MATCH_PARENT
        // with a measured width of 500 and the same padding gives Pixels(468). If both values
        // minus padding are 0 or less, the result is null.
        return when {
            // This case is checked first because WRAP_CONTENT is a negative constant and would
            // otherwise fall through to the measured size.
            layoutDimension == ViewGroup.LayoutParams.WRAP_CONTENT -> {
                Dimension.Undefined
            }
            layoutDimension - padding > 0 -> {
                Dimension.Pixels(layoutDimension - padding)
            }
            paramsDimension - padding > 0 -> {
                Dimension.Pixels(paramsDimension - padding)
            }
            else -> {
                null
            }
        }
    }

    /** Remove the pre draw listener from [observer] if it is still alive, else from the view's current observer. */
    fun removePreDrawListener(observer: ViewTreeObserver, listener: ViewTreeObserver.OnPreDrawListener) {
        // The original observer may no longer be alive, so removal then goes through the view's
        // current observer.
        if (observer.isAlive) observer.removeOnPreDrawListener(listener) else view.viewTreeObserver.removeOnPreDrawListener(listener)
    }

    /** Wait until the view's width and height are resolved. */
    @Suppress("OPT_IN_USAGE")
    override suspend fun size(): Size = size ?: suspendCancellableCoroutine { continuation ->
        // Wait until the view is about to be drawn.
            val viewTreeObserver = view.viewTreeObserver
            // The listener and the cancellation handler receive the same observer instance that
            // the listener is added to.
            val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            continuation.invokeOnCancellation(CancelHandler(this, viewTreeObserver, preDrawListener))
    }

}
