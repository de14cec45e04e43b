/*
 * A vertical A-Z index strip. Touching or sliding over it reports the letter under the finger
 * with false, and lifting the finger reports the last letter again with true.
 */
package com.cyvirel.fantasy_base.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class LetterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val letters = ('A'..'Z').map { it.toString() }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
    }

    private var selectedIndex = -1
    private var listener: ((String, Boolean) -> Unit)? = null

    fun setOnLetterSelectedListener(listener: (letter: String, upOrDown: Boolean) -> Unit) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Rows are 1.5 text heights tall. For example, a 22 px text size gives 33 px rows, so 26
        // letters want 858 px plus padding. The width wants 1.6 text sizes, which is 35 px here.
        val lineHeight = paint.textSize * 1.5f
        val wantedWidth = (paint.textSize * 1.6f).toInt() + paddingLeft + paddingRight
        val wantedHeight = (lineHeight * letters.size).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellHeight = (height - paddingTop - paddingBottom) / letters.size.toFloat()
        val x = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        letters.forEachIndexed { i, letter ->
            paint.alpha = if (i == selectedIndex) 255 else 160
            // Subtracting half of ascent plus descent (ascent is negative) moves the baseline so
            // that the glyph's middle, not its baseline, sits at the cell's middle.
            val y = paddingTop + cellHeight * i + cellHeight / 2 - (paint.ascent() + paint.descent()) / 2
            canvas.drawText(letter, x, y, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val cellHeight = (height - paddingTop - paddingBottom) / letters.size.toFloat()
        // A finger above the top or below the bottom is clamped to A or Z. For example, a cell
        // height of 33 with y 100 below the top padding gives index 3, which is "D".
        val index = ((event.y - paddingTop) / cellHeight).toInt().coerceIn(0, letters.size - 1)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Keeps a scrolling parent from taking the slide as its own scroll.
                parent?.requestDisallowInterceptTouchEvent(true)
                // The listener fires once per change of letter, not on every move event.
                if (index != selectedIndex) {
                    selectedIndex = index
                    invalidate()
                    listener?.invoke(letters[index], false)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // An up or cancel with no down before it leaves selectedIndex at -1 and reports
                // nothing.
                if (selectedIndex >= 0) listener?.invoke(letters[selectedIndex], true)
                selectedIndex = -1
                invalidate()
            }
        }
        // Taking every event keeps the move and up events of the gesture coming to this view.
        return true
    }
}
