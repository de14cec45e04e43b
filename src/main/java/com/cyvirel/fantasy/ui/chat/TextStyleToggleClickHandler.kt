/*
 * Flips the style toggle's selected state on each click and reports the new state to the listener
 * as the italic setting.
 */
package com.cyvirel.fantasy.ui.chat

import android.view.View

class TextStyleToggleClickHandler(
    private val widget: TextStyleConfigWidget,
) : (View) -> Unit {

    override fun invoke(view: View) {
        with(widget) {
            binding.italicSwitch.isSelected = !binding.italicSwitch.isSelected
            onStyleChangeListener?.onItalicChanged(binding.italicSwitch.isSelected)
        }
    }
}
