/*
 * Stand-in for uCrop (not served here): drawn over the crop image, it dims everything outside the
 * crop rectangle (or outside the circle inside it, for a circle crop) and draws the frame and a
 * 3 x 3 grid, each of which can be switched off.
 */
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * It has no touch handling, so the crop rectangle follows only setCropRect and cannot be dragged
 * or resized as in uCrop's freestyle crop mode.
 */
class OverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    private val cropRect = RectF()
    private var showCropFrame = true
    private var showCropGrid = true
    private var circleDimmedLayer = false
    private val dimPath = Path()
    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#8C000000") }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
    }

    fun setShowCropFrame(showCropFrame: Boolean) {
        this.showCropFrame = showCropFrame
        invalidate()
    }

    fun setShowCropGrid(showCropGrid: Boolean) {
        this.showCropGrid = showCropGrid
        invalidate()
    }

    fun setCircleDimmedLayer(circleDimmedLayer: Boolean) {
        this.circleDimmedLayer = circleDimmedLayer
        invalidate()
    }

    internal fun setCropRect(rect: RectF) {
        cropRect.set(rect)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cropRect.isEmpty) return
        dimPath.reset()
        dimPath.fillType = Path.FillType.INVERSE_EVEN_ODD
        if (circleDimmedLayer) {
            dimPath.addCircle(cropRect.centerX(), cropRect.centerY(), minOf(cropRect.width(), cropRect.height()) / 2f, Path.Direction.CW)
        } else {
            dimPath.addRect(cropRect, Path.Direction.CW)
        }
        canvas.drawPath(dimPath, dimPaint)
        if (showCropGrid) {
            for (i in 1..2) {
                val x = cropRect.left + cropRect.width() * i / 3f
                val y = cropRect.top + cropRect.height() * i / 3f
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, linePaint)
                canvas.drawLine(cropRect.left, y, cropRect.right, y, linePaint)
            }
        }
        if (showCropFrame) canvas.drawRect(cropRect, linePaint)
    }
}
