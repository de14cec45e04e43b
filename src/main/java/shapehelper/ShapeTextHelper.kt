/*
 * ShapeHelper for text views: besides the shape it keeps a text colour (textColor, shown by
 * applyTextColor()) and a marker drawable at the end of the text (setEndDrawable). The plain shape
 * has no colours per state, so the view's draw, touch, enabled and selected hooks leave it as it is.
 */
package shapehelper

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

class ShapeTextHelper(context: Context, private val textView: TextView, attrs: AttributeSet?) :
    ShapeHelper(context, textView, attrs) {

    /** Text colour; it takes effect through [applyTextColor]. */
    var textColor: Int = textView.currentTextColor

    /** Shows [textColor] as the text colour. */
    fun applyTextColor() {
        textView.setTextColor(textColor)
    }

    /** Shows [drawable] after the text, or removes it when null. */
    fun setEndDrawable(drawable: Drawable?) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
    }

    fun onDraw() = Unit

    fun onTouchEvent(event: MotionEvent) = Unit

    fun onEnabledChanged(enabled: Boolean) = Unit

    fun onSelectedChanged(selected: Boolean) = Unit
}
