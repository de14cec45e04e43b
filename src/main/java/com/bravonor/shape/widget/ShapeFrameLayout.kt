/*
 * A frame layout that lets ShapeHelper rewrite its measure specs and react after each layout, as
 * ShapeView does; callers reach the shape through [helper].
 */
package com.bravonor.shape.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import shapehelper.ShapeHelper

open class ShapeFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /** Helper instance */
    val helper: ShapeHelper = ShapeHelper(context, this, attrs)

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        helper.onLayout()
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureSize = helper.onMeasure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(measureSize[0], measureSize[1])
    }
}
