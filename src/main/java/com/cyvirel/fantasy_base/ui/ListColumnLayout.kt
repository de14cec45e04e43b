/*
 * Lays children out left to right in rows of three equal-width columns and starts a new row at
 * every third child. onMeasure gives each child exactly one column's width and unbounded height.
 * Both passes take each row's height from that row's first child alone. The gap between rows is
 * 40dp in pixels unless setRowSpacing changes it.
 */
package com.cyvirel.fantasy_base.ui

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class ListColumnLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {
    private val columnCount = 3
    /**
     * 40dp is rounded to pixels: at density 2.75 this is 110 + 0.5, truncated to 110 px.
     */
    private var rowSpacing =
        (40 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        // Integer division: a 1000 px width gives 333 px columns and leaves 1 px unused at the
        // right.
        val columnWidth = width / columnCount
        var x = 0
        var y = 0

        for (i in 0 until count) {
            val child = getChildAt(i)

            if (i % columnCount == 0 && i != 0) {
                x = 0
                // The next row starts below the first child of the row just finished.
                y += getChildAt(i - columnCount).measuredHeight + rowSpacing
            }

            child.layout(x, y, x + columnWidth, y + child.measuredHeight)
            x += columnWidth
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val columnWidth = parentWidth / columnCount
        val count = childCount
        var totalHeight = 0

        for (i in 0 until count) {
            val child = getChildAt(i)
            child.measure(
                MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            )

            // Only first-of-row children add height: with 7 children, children 0, 3 and 6 count,
            // plus two gaps.
            if (i % columnCount == 0) {
                if (i != 0) {
                    totalHeight += rowSpacing
                }
                totalHeight += child.measuredHeight
            }
        }

        // 縦のパディング
        totalHeight +=
            (20 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

        setMeasuredDimension(parentWidth, totalHeight)
    }

    /**
     * Takes pixels; requestLayout runs measure and layout again with the new gap.
     */
    fun setRowSpacing(rowSpacing: Int) {
        this.rowSpacing = rowSpacing
        requestLayout()
    }
}
