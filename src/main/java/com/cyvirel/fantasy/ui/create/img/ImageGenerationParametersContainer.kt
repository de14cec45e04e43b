/*
 * Builds one ImageParameterSelector per GenerationDetail inside an inflated container layout and
 * collects their picks into a map keyed by detail code. setDetails has to run before
 * getAllSelectedParameters returns anything. Calling setDetails again throws away the earlier
 * selectors along with their selections.
 */
package com.cyvirel.fantasy.ui.create.img

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cyvirel.fantasy.databinding.LayoutImgStyleContentBinding
import com.cyvirel.fantasy_base.bean.GenerationDetail

class ImageGenerationParametersContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot false and added by hand in init, so this FrameLayout is its only
     * parent.
     */
    private val binding by lazy { LayoutImgStyleContentBinding.inflate(LayoutInflater.from(context), this, false) }
    val selectors = mutableListOf<ImageParameterSelector>()

    init {
        addView(binding.root)
    }

    fun setDetails(generationDetails: List<GenerationDetail>, isNsfw: Boolean) {
        // The views and the selector list are cleared together, so the map built later only covers
        // selectors that are on screen.
        binding.rootView.removeAllViews()
        selectors.clear()
        generationDetails.forEach { detail ->
            val selector = ImageParameterSelector(context)
            selector.bind(detail, isNsfw)
            selectors.add(selector)
            binding.rootView.addView(selector)
        }
    }

    fun getAllSelectedParameters(): Map<String, List<String>> {
        val map = mutableMapOf<String, List<String>>()
        selectors.forEach { selector ->
            val (code, values) = selector.getSelectedValues()
            // If two details share a code, the later selector overwrites the earlier one. A
            // selector with no bound detail contributes the key "".
            map[code] = values
        }
        return map
    }
}
