/*
 * Shape handling shared by the com.bravonor.shape views. The shape is plain: the view keeps the
 * background its layout gives it until a caller sets a fill, then it gets a rounded GradientDrawable
 * (a copy of its own background when that already is one, so its corners stay) filled with one
 * colour (setSolidColor) or a gradient (setGradientColors). Measure specs pass through unchanged.
 */
package shapehelper

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

open class ShapeHelper(context: Context, protected val view: View, attrs: AttributeSet?) {

    /** Colour of the outline; it takes effect through [applyStroke] and [applyBackground]. */
    var strokeColor: Int = 0

    private var solidColor: Int = 0
    private var gradientColors: IntArray? = null
    private val strokeWidth = (context.resources.displayMetrics.density + 0.5f).toInt()

    /** The drawable the helper fills; built on first use from the view's background. */
    private val drawable: GradientDrawable by lazy {
        (view.background as? GradientDrawable)?.constantState?.newDrawable()?.mutate() as? GradientDrawable
            ?: GradientDrawable()
    }

    /** Returns the specs to measure with: the incoming width and height specs. */
    fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int): IntArray =
        intArrayOf(widthMeasureSpec, heightMeasureSpec)

    /** The drawable follows the view's bounds by itself, so a new layout needs no work here. */
    fun onLayout() = Unit

    /** Fills the shape with one colour and shows it. */
    fun setSolidColor(color: Int) {
        solidColor = color
        gradientColors = null
        applyFill()
        applyBackground()
    }

    /** Fills the shape with a left-to-right gradient of [colors] and shows it. */
    fun setGradientColors(colors: IntArray) {
        gradientColors = colors
        applyFill()
        applyBackground()
    }

    /** Outlines the shape in [strokeColor]. */
    fun applyStroke() {
        drawable.setStroke(strokeWidth, strokeColor)
    }

    /** Puts the current fill (the gradient if one is set, else the colour) into the drawable. */
    fun applyFill() {
        val colors = gradientColors
        if (colors != null && colors.size > 1) {
            drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            drawable.colors = colors
        } else {
            drawable.setColor(colors?.firstOrNull() ?: solidColor)
        }
    }

    /** Sets the drawable as the view's background. */
    fun applyBackground() {
        view.background = drawable
        view.invalidate()
    }
}
