/*
 * A row of five colour swatches (layout_color_picker). A tap selects a swatch, shows its mark and
 * reports the swatch's index and its colour as a "#RRGGBB" string to the listener; setting the
 * colour from code selects the matching swatch without a report.
 */
package com.cyvirel.fantasy.ui.chat

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cyvirel.fantasy.databinding.LayoutColorPickerBinding

class ColorPickerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val binding by lazy { LayoutColorPickerBinding.inflate(LayoutInflater.from(context), this, false) }

    private val swatches by lazy { listOf(binding.color1, binding.color2, binding.color3, binding.color4, binding.color5) }
    private val marks by lazy {
        listOf(binding.colorSelect1, binding.colorSelect2, binding.colorSelect3, binding.colorSelect4, binding.colorSelect5)
    }

    private var onColorChanged: ((Int, String) -> Unit)? = null

    /** The selected colour as "#RRGGBB"; empty while no swatch is selected. */
    var selectedColor: String = ""
        private set

    init {
        addView(binding.root)
        swatches.forEachIndexed { index, swatch ->
            swatch.helper.setSolidColor(COLORS[index])
            swatch.setOnClickListener { select(index, true) }
        }
        marks.forEach { it.visibility = View.INVISIBLE }
    }

    fun setOnColorChangedListener(listener: (index: Int, color: String) -> Unit) {
        onColorChanged = listener
    }

    /** Selects the swatch at [position]; [notify] reports the choice to the listener. */
    fun select(position: Int, notify: Boolean) {
        marks.forEachIndexed { index, mark -> mark.visibility = if (index == position) View.VISIBLE else View.INVISIBLE }
        swatches.forEachIndexed { index, swatch -> swatch.isSelected = index == position }
        selectedColor = String.format("#%06X", COLORS[position] and 0xFFFFFF)
        if (notify) onColorChanged?.invoke(position, selectedColor)
    }

    /** Selects the swatch of [color] (alpha ignored); a colour not among them clears the choice. */
    fun setSelectedColor(color: Int) {
        val position = COLORS.indexOfFirst { it and 0xFFFFFF == color and 0xFFFFFF }
        if (position >= 0) {
            select(position, false)
        } else {
            marks.forEach { it.visibility = View.INVISIBLE }
            swatches.forEach { it.isSelected = false }
            selectedColor = ""
        }
    }

    companion object {
        /** The swatch colours: the message styles' default colours and the app's light gold. */
        private val COLORS = intArrayOf(
            Color.WHITE,
            Color.parseColor("#FFF0C8"),
            Color.parseColor("#DFD9C9"),
            Color.parseColor("#FFE990"),
            Color.parseColor("#010101"),
        )
    }
}
