/*
 * Stand-in for uCrop (not served here): the crop widget of the image-crop screen, a
 * GestureCropImageView with an OverlayView on top that shows the crop rectangle.
 */
package com.yalantis.ucrop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class UCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    val cropImageView: GestureCropImageView = GestureCropImageView(context)
    val overlayView: OverlayView = OverlayView(context)

    init {
        addView(cropImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(overlayView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        cropImageView.cropBoundsChangeListener = overlayView::setCropRect
    }

    override fun shouldDelayChildPressedState(): Boolean = false
}
