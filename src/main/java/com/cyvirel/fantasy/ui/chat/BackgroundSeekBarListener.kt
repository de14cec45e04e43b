/*
 * Forwards every progress change, whether from the user or not, first to the widget's
 * applyProgress and then to its style listener if one is set; touch start and stop do nothing.
 */
package com.cyvirel.fantasy.ui.chat

import android.widget.SeekBar

class BackgroundSeekBarListener(
    private val widget: BackgroundStyleConfigWidget,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        widget.applyProgress(progress)
        widget.onStyleChangeListener?.onAlphaChanged(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
}
