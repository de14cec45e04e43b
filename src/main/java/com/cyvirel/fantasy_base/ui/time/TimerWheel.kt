/*
 * A vertical wheel that shows its items in rows with the chosen one in the middle. Dragging turns
 * it; on release it settles on the nearest item and tells the OnItemSelectedListener. Setting the
 * position from code tells no one.
 */
package com.cyvirel.fantasy_base.ui.time

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.widget.OnItemSelectedListener
import kotlin.math.abs
import kotlin.math.roundToInt

open class TimerWheel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var items: List<*> = emptyList<Any>()

    /** The items shown, top to bottom. */
    val data: List<*>
        get() = items

    /** Index of the item in the middle row. */
    var currentItemPosition = 0
        private set

    private var listener: OnItemSelectedListener? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 16 * resources.displayMetrics.scaledDensity
    }

    private val itemHeight = paint.textSize * 2.5f

    // Drag offset in pixels from the current item; positive moves the items down
    private var dragOffset = 0f
    private var lastY = 0f

    open fun setData(data: MutableList<*>) {
        // Holding a copy means later changes to the caller's list do not show until setData is
        // called again.
        items = data.toList()
        // Keeps the position inside the new list; an empty list gives 0.
        currentItemPosition = currentItemPosition.coerceIn(0, maxOf(0, items.size - 1))
        // A new layout is needed because the wanted width depends on the longest item.
        requestLayout()
        invalidate()
    }

    fun setSelectedItemPosition(position: Int) {
        currentItemPosition = position.coerceIn(0, maxOf(0, items.size - 1))
        dragOffset = 0f
        invalidate()
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width fits the widest item's text plus one row height of margin.
        val longest = items.maxOfOrNull { paint.measureText(it.toString()) } ?: 0f
        val wantedWidth = (longest + itemHeight).toInt() + paddingLeft + paddingRight
        val wantedHeight = (itemHeight * VISIBLE_ROWS).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val textOffset = (paint.ascent() + paint.descent()) / 2
        // With 5 rows this is 3, so one extra row is drawn above and below the visible ones and
        // rows sliding in during a drag are already there.
        val half = VISIBLE_ROWS / 2 + 1
        for (row in -half..half) {
            val index = currentItemPosition + row
            if (index !in items.indices) continue
            val y = centerY + row * itemHeight + dragOffset
            val distance = abs(y - centerY) / (itemHeight * half)
            // Distance is capped at 0.8, so alpha never drops below 51. An undragged row two away
            // has distance 2/3 and alpha 85.
            paint.alpha = (255 * (1f - distance.coerceIn(0f, 0.8f))).toInt()
            canvas.drawText(items[index].toString(), centerX, y - textOffset, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false with no items lets the touch go to other views.
        if (items.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                lastY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                dragOffset += event.y - lastY
                lastY = event.y
                // Whole rows dragged past move the current item, so the offset stays within one row
                val rows = (dragOffset / itemHeight).toInt()
                if (rows != 0) {
                    // For example, with itemHeight 40, dragOffset 90 and position 5, rows is 2,
                    // the target is 3 and the offset becomes 10. At position 1 the target is
                    // clamped to 0, the offset keeps 50, and the items can be pulled past the end.
                    val target = (currentItemPosition - rows).coerceIn(0, items.size - 1)
                    dragOffset -= (currentItemPosition - target) * itemHeight
                    currentItemPosition = target
                }
                invalidate()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Rounding settles on the nearest row. With itemHeight 40, an offset of 25 moves
                // one row toward lower indices, while an offset of 15 stays put.
                val rows = (dragOffset / itemHeight).roundToInt()
                currentItemPosition = (currentItemPosition - rows).coerceIn(0, items.size - 1)
                dragOffset = 0f
                invalidate()
                // The listener is told on every release, even when the item did not change; a null
                // item tells no one.
                items[currentItemPosition]?.let { listener?.onItemSelected(it) }
            }
        }
        return true
    }

    companion object {
        private const val VISIBLE_ROWS = 5
    }
}
