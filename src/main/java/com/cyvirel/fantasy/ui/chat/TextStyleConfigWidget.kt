/*
 * Offers one titled text-style option group made of a color picker and an italic toggle. The title
 * comes from the first attribute of the TextStyleConfigWidget styleable and prefixes the italic
 * and color labels. User edits are forwarded to onStyleChangeListener, while the setters let a
 * caller load saved state.
 */
package com.cyvirel.fantasy.ui.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.LayoutTextStyleConfigBinding
import com.cyvirel.fantasy_base.R as BaseR
import views.ViewUtils

class TextStyleConfigWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    internal val binding by lazy { LayoutTextStyleConfigBinding.inflate(LayoutInflater.from(context), this, false) }
    var onStyleChangeListener: OnStyleChangeListener? = null

    init {
        addView(binding.root)
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                BaseR.styleable.TextStyleConfigWidget,
            )
        // Index 0 is the styleable's first attribute, and the array is recycled only after all
        // labels are built.
        val title = typedArray.getString(0)
        binding.tvTitle.text = title
        binding.tvItalicOption.text = title + context.getString(R.string.italic)
        binding.tvColorOption.text = title + context.getString(R.string.color)
        typedArray.recycle()
        binding.colorPicker.setOnColorChangedListener { _, color ->
            onStyleChangeListener?.onColorChanged(color)
        }
        ViewUtils.setOnClick(binding.italicSwitch) {
            // The switch's selected state is the italic value itself: each click flips it and
            // reports the new value.
            binding.italicSwitch.isSelected = !binding.italicSwitch.isSelected
            onStyleChangeListener?.onItalicChanged(binding.italicSwitch.isSelected)
        }
    }

    fun getSelectedColor(): String {
        return binding.colorPicker.selectedColor
    }

    fun setItalicEnabled(enabled: Boolean) {
        // Sets the switch directly without calling the listener, so loading saved state sends no
        // change event.
        binding.italicSwitch.isSelected = enabled
    }

    fun setSelectedColor(color: Int) {
        binding.colorPicker.setSelectedColor(color)
    }

    interface OnStyleChangeListener {
        fun onColorChanged(color: String)

        fun onItalicChanged(italic: Boolean)
    }
}
