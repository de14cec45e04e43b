/*
 * Draws up to four solid border edges as lines, each with its own width, colour and inset.
 * onBoundsChange copies the bounds' size into width and height, which draw uses to place the right
 * and bottom edges. setAlpha and setColorFilter act on the single shared Paint, whose colour and
 * stroke width draw overwrites for each edge.
 */
package app.ui.border

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class BorderDrawable : Drawable() {

    /**
     * Zero until onBoundsChange runs, so edges drawn before then collapse towards the origin.
     */
    var width = 0
    var height = 0

    /**
     * Widths are stroke thickness in pixels, and an inset trims that edge by the same amount at
     * both ends along its length.
     */
    var topWidth = 0
    var topInset = 0

    var rightWidth = 0
    var rightInset = 0

    var bottomWidth = 0
    var bottomInset = 0

    var leftWidth = 0
    var leftInset = 0

    /**
     * A colour of 0, fully transparent, skips that edge, as does a width of zero or below.
     */
    var topColor = 0
    var rightColor = 0
    var bottomColor = 0
    var leftColor = 0

    /**
     * Created on first use without synchronisation, so first access must not race between threads.
     */
    val paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    override fun draw(canvas: Canvas) {
        if (leftColor != 0 && leftWidth > 0) {
            paint.apply {
                color = leftColor
                strokeWidth = leftWidth.toFloat()

                // The line is centred half a stroke in from the edge so the whole stroke stays
                // inside: leftWidth 4 draws at x=2, covering x 0 to 4.
                val start = leftWidth / 2f
                canvas.drawLine(
                    start,
                    leftInset.toFloat(),
                    start,
                    (height - leftInset).toFloat(),
                    this
                )
            }
        }
        if (rightColor != 0 && rightWidth > 0) {
            paint.apply {
                color = rightColor
                strokeWidth = rightWidth.toFloat()
                // Mirrors the left edge: with width 100 and rightWidth 4 the line sits at x=98,
                // covering x 96 to 100.
                val start = width - rightWidth / 2f
                canvas.drawLine(
                    start,
                    rightInset.toFloat(),
                    start,
                    (height - rightInset).toFloat(),
                    this
                )
            }
        }
        if (topColor != 0 && topWidth > 0) {
            paint.apply {
                color = topColor
                strokeWidth = topWidth.toFloat()
                val start = topWidth / 2f
                // Horizontal edges run between their insets: with width 100 and topInset 10 the
                // line spans x 10 to 90 at y=topWidth/2.
                canvas.drawLine(
                    topInset.toFloat(),
                    start,
                    (width - topInset).toFloat(),
                    start,
                    this
                )
            }
        }
        if (bottomColor != 0 && bottomWidth > 0) {
            paint.apply {
                color = bottomColor
                strokeWidth = bottomWidth.toFloat()
                val start = height - bottomWidth / 2f
                canvas.drawLine(
                    bottomInset.toFloat(),
                    start,
                    (width - bottomInset).toFloat(),
                    start,
                    this
                )
            }
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        // Reported as translucent regardless of colours, since the interior is never painted.
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        width = bounds.width()
        height = bounds.height()

        // Redraws so the right and bottom edges follow the new size.
        invalidateSelf()
    }
}
