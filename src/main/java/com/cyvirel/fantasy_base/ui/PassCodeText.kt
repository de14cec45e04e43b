/*
 * A one-line code field that draws each typed character in its own box, one box per character of
 * the code, and takes no more characters than there are boxes.
 */
package com.cyvirel.fantasy_base.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class PassCodeText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = Color.GRAY
    }

    private val box = RectF()

    /**
     * The boxes stand in for the cursor and background, and the length filter stops input at
     * CODE_LENGTH characters.
     */
    init {
        isSingleLine = true
        isCursorVisible = false
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        background = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The super call runs first so that measuredWidth and measuredHeight hold the text's own
        // size, which is then raised to fit the boxes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // At least a square box per character when the layout leaves the size open
        val boxSize = (40 * density).toInt()
        // For example, density 2 gives 80 px boxes, so the field wants at least 480 by 80. An
        // exact or at-most spec from the layout still wins through resolveSize.
        setMeasuredDimension(
            resolveSize(maxOf(measuredWidth, boxSize * CODE_LENGTH), widthMeasureSpec),
            resolveSize(maxOf(measuredHeight, boxSize), heightMeasureSpec),
        )
    }

    /**
     * super.onDraw is not called, so the EditText's own text is never drawn; only the boxes and
     * the characters placed in them are.
     */
    override fun onDraw(canvas: Canvas) {
        val gap = 8 * density
        // For example, a width of 480 with no padding at density 2 gives gaps of 16 and boxes of
        // (480 - 80) / 6, about 66.7.
        val boxWidth = (width - paddingLeft - paddingRight - gap * (CODE_LENGTH - 1)) / CODE_LENGTH
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val code = text?.toString().orEmpty()
        // The copy of the view's paint keeps its font and size, and centering the copy leaves the
        // EditText's own paint alone.
        val textPaint = Paint(paint).apply {
            color = currentTextColor
            textAlign = Paint.Align.CENTER
        }
        val baseline = (top + bottom) / 2 - (textPaint.ascent() + textPaint.descent()) / 2
        for (i in 0 until CODE_LENGTH) {
            val left = paddingLeft + i * (boxWidth + gap)
            box.set(left, top, left + boxWidth, bottom)
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint)
            // Only character i is drawn, centered in box i, so boxes past the typed length stay
            // empty.
            if (i < code.length) canvas.drawText(code, i, i + 1, box.centerX(), baseline, textPaint)
        }
    }

    companion object {
        private const val CODE_LENGTH = 6
    }
}
