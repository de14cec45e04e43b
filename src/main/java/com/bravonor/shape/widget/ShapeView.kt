/*
 * A plain view that lets ShapeHelper rewrite its measure specs and react after each layout. The
 * helper property is open, so a subclass may supply its own, and the final onMeasure and onLayout
 * use whichever one is set.
 */
package com.bravonor.shape.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import shapehelper.ShapeHelper

open class ShapeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /** Helper instance */
    open val helper: ShapeHelper = ShapeHelper(context, this, attrs)

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        helper.onLayout()
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureSize = helper.onMeasure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(measureSize[0], measureSize[1])
    }
}
