/*
 * Gesture callbacks for the image zoomed by ZoomAttacher. A double tap steps the scale up to
 * medium, then maximum, then back to minimum around the tap point. A confirmed single tap fires
 * the click listener, passes the CardTapTarget's card and position to its adapter callback, and
 * reports whether the tap hit the drawn image.
 */
package app.zoom

import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import character.detail.CardTapTarget

class DoubleTapListener(val attacher: ZoomAttacher) : GestureDetector.OnDoubleTapListener {

    override fun onDoubleTap(event: MotionEvent): Boolean {
        try {
            val scale = attacher.getScale()
            val x = event.x
            val y = event.y
            // With medium 1.75 and maximum 3, a scale of 1 goes to 1.75, a scale of 1.75 or 2 goes
            // to 3, and a scale of 3 or more drops to minimum.
            if (scale < attacher.mediumScale) {
                attacher.setScale(attacher.mediumScale, x, y, true)
            } else if (scale >= attacher.mediumScale && scale < attacher.maximumScale) {
                attacher.setScale(attacher.maximumScale, x, y, true)
            } else {
                attacher.setScale(attacher.minimumScale, x, y, true)
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
        }

        return true
    }

    override fun onDoubleTapEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        attacher.onClickListener?.onClick(attacher.imageView)
        attacher.checkMatrixBounds()
        val displayMatrix = attacher.getDrawMatrix()
        val drawable: Drawable? = attacher.imageView.drawable
        var displayRect: RectF? = null
        if (drawable != null) {
            // The attacher's shared RectF is overwritten with the drawable's size, then mapped
            // through the draw matrix into view coordinates.
            displayRect = attacher.displayRect
            displayRect.set(
                0f, 0f,
                drawable.intrinsicWidth.toFloat(),
                drawable.intrinsicHeight.toFloat()
            )
            displayMatrix.mapRect(displayRect)
        }
        val x = event.x
        val y = event.y
        attacher.photoTapListener?.let {
            // A set listener must be a CardTapTarget. Its callback fires whether or not the tap
            // lands on the image.
            val target = it as CardTapTarget
            target.adapter.attachedCallback?.invoke(target.cardItem, target.position)
        }
        // Check to see if the user tapped on the photo
        displayRect?.let {
            if (it.contains(x, y)) {
                val xResult = (x - it.left) / it.width()
                val yResult = (y - it.top) / it.height()
                return true
            }
        }
        return false
    }
}
