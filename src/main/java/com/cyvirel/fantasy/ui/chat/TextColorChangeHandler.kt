/*
 * Passes a picked color string to the widget's style listener and ignores the position.
 */
package com.cyvirel.fantasy.ui.chat

class TextColorChangeHandler(
    private val widget: TextStyleConfigWidget,
) : (Int, String) -> Unit {

    override fun invoke(position: Int, color: String) {
        widget.onStyleChangeListener?.onColorChanged(color)
    }
}
