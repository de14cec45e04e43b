/*
 * Sets a message bubble's background: a colour picker and a seek bar for its opacity in percent
 * (0..100), shown beside the bar. User edits go to onStyleChangeListener; the setters load saved
 * state.
 */
package com.cyvirel.fantasy.ui.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cyvirel.fantasy.databinding.LayoutBackgroundStyleConfigBinding

class BackgroundStyleConfigWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val binding by lazy { LayoutBackgroundStyleConfigBinding.inflate(LayoutInflater.from(context), this, false) }
    var onStyleChangeListener: OnStyleChangeListener? = null

    init {
        addView(binding.root)
        binding.seekbar.max = 100
        binding.colorPicker.setOnColorChangedListener(ColorChangeHandler(this))
        binding.seekbar.setOnSeekBarChangeListener(BackgroundSeekBarListener(this))
    }

    /** Shows the opacity [progress] in percent. */
    fun applyProgress(progress: Int) {
        binding.tvTitle2.text = "$progress%"
    }

    fun setSelectedColor(color: Int) {
        binding.colorPicker.setSelectedColor(color)
    }

    /** Moves the bar to [alpha] percent. */
    fun setTransparency(alpha: Int) {
        binding.seekbar.progress = alpha
        applyProgress(alpha)
    }

    interface OnStyleChangeListener {
        fun onColorChanged(color: String)

        fun onAlphaChanged(alpha: Int)
    }
}
