/*
 * Lays children out left to right and wraps them onto a new row when the next one does not fit,
 * with the given horizontal and vertical spacing; rows can be centred. Callers keep the tag views
 * they add in [itemViews], and wrap each inflated tag in a [ViewHolder].
 */
package com.cyvirel.fantasy_base.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

open class FlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    var horizontalSpacing = 0
        set(value) {
            field = value
            requestLayout()
        }

    var verticalSpacing = 0
        set(value) {
            field = value
            requestLayout()
        }

    /** The tag views callers registered, e.g. to keep one of them selected. */
    val itemViews: MutableList<TextView> = mutableListOf()

    private var centerRows = false

    /** 1 centres each row; any other value starts rows at the left. */
    fun setAlignByCenter(align: Int) {
        centerRows = align == 1
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val maxWidth =
            if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
            else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var rowWidth = 0
        var rowHeight = 0
        var usedWidth = 0
        var totalHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            if (rowWidth > 0 && rowWidth + horizontalSpacing + w > maxWidth) {
                usedWidth = maxOf(usedWidth, rowWidth)
                totalHeight += rowHeight + verticalSpacing
                rowWidth = 0
                rowHeight = 0
            }
            rowWidth += if (rowWidth > 0) horizontalSpacing + w else w
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        usedWidth = maxOf(usedWidth, rowWidth)
        totalHeight += rowHeight
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        val row = mutableListOf<View>()
        var rowWidth = 0
        var rowHeight = 0
        var top = paddingTop
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val w = child.measuredWidth
            if (row.isNotEmpty() && rowWidth + horizontalSpacing + w > maxWidth) {
                layoutRow(row, rowWidth, maxWidth, top)
                top += rowHeight + verticalSpacing
                row.clear()
                rowWidth = 0
                rowHeight = 0
            }
            rowWidth += if (row.isNotEmpty()) horizontalSpacing + w else w
            rowHeight = maxOf(rowHeight, child.measuredHeight)
            row.add(child)
        }
        if (row.isNotEmpty()) layoutRow(row, rowWidth, maxWidth, top)
    }

    private fun layoutRow(row: List<View>, rowWidth: Int, maxWidth: Int, top: Int) {
        var left = paddingLeft + if (centerRows) maxOf(0, (maxWidth - rowWidth) / 2) else 0
        for (child in row) {
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            left += child.measuredWidth + horizontalSpacing
        }
    }

    /** Holds one tag view of this layout. */
    inner class ViewHolder(private val view: View) {
        val flowLayout: FlowLayout get() = this@FlowLayout

        fun getView(): View = view
    }
}
