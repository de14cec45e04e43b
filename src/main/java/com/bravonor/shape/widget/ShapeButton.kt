/*
 * A button whose shape handling lives in ShapeTextHelper, as in ShapeTextView: measure specs pass
 * through the helper before the superclass measures, layout, draw and touch events reach it after
 * or alongside the superclass, and enabled and selected changes are forwarded as well.
 */
package com.bravonor.shape.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatButton
import shapehelper.ShapeTextHelper

open class ShapeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    /** Helper instance */
    val helper: ShapeTextHelper = ShapeTextHelper(context, this, attrs)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        helper.onDraw()
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        helper.onLayout()
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureSize = helper.onMeasure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(measureSize[0], measureSize[1])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        helper.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    // The helper is still unset while the super constructor runs
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        helper?.onEnabledChanged(enabled)
    }

    override fun setSelected(selected: Boolean) {
        helper?.onSelectedChanged(selected)
        super.setSelected(selected)
    }
}
