/*
 * Forwards a picked color to the widget's style listener, ignoring the index.
 */
package com.cyvirel.fantasy.ui.chat

class ColorChangeHandler(private val widget: BackgroundStyleConfigWidget) : (Int, String) -> Unit {
    override fun invoke(index: Int, color: String) {
        widget.onStyleChangeListener?.onColorChanged(color)
    }

}
