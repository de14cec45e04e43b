/*
 * Stand-in for PhotoView (not served here): an ImageView that reports single taps to its
 * OnViewTapListener. It does not zoom.
 */
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    private var onViewTapListener: OnViewTapListener? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onViewTapListener?.onViewTap(this@PhotoView, e.x, e.y)
            return true
        }
    })

    /**
     * Only a view tap is reported here; the real PhotoView also offers photo-tap, scale and
     * matrix-change listeners.
     */
    fun setOnViewTapListener(listener: OnViewTapListener?) {
        onViewTapListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean =
        gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
}
