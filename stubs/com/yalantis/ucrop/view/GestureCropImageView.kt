/*
 * Stand-in for uCrop (not served here): the CropImageView of UCropView, moved by dragging and,
 * when scaling is enabled, zoomed by pinching; on release the image is wrapped to the crop bounds
 * again. It has no rotation gesture, so setRotateEnabled only keeps the setting.
 */
package com.yalantis.ucrop.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector

class GestureCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    CropImageView(context, attrs, defStyle) {

    private var scaleEnabled = true
    private var rotateEnabled = true
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            postScale(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    fun setScaleEnabled(scaleEnabled: Boolean) {
        this.scaleEnabled = scaleEnabled
    }

    fun setRotateEnabled(rotateEnabled: Boolean) {
        this.rotateEnabled = rotateEnabled
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (scaleEnabled) scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount == 1 && !scaleDetector.isInProgress) postTranslate(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setImageToWrapCropBounds(true)
        }
        return true
    }
}
