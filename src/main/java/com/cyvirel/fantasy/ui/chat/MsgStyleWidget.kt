/*
 * Renders a fixed preview of a role bubble on the left and a user bubble on the right. Each apply
 * method turns a MsgStyle into a background tint on the bubble's helper. It also turns the style
 * into sample text via buildStyledText and writes the same text to both the text view and its
 * holder view. The two methods differ only in which views and sample string they use.
 */
package com.cyvirel.fantasy.ui.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cyvirel.fantasy.databinding.LayoutMsgStyleBinding
import com.cyvirel.fantasy_base.bean.MsgStyle

class MsgStyleWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Inflated without attaching, then added once in init, which also forces the lazy binding at
     * construction.
     */
    private val binding by lazy { LayoutMsgStyleBinding.inflate(LayoutInflater.from(context), this, false) }

    init {
        addView(binding.root)
    }

    fun applyRoleStyle(style: MsgStyle) {
        val helper = binding.leftText.helper
        val backgroundColor = style.backgroundColor
        val backgroundColorAlpha = style.backgroundColorAlpha
        // An alpha outside 0..100 throws IllegalArgumentException before any view changes.
        require(backgroundColorAlpha in 0..100) {
            "Alpha percentage must be between 0 and 100, but was: $backgroundColorAlpha"
        }
        // Keep the RGB part and put the alpha percentage, scaled to 0..255, into the top byte
        helper.setSolidColor((backgroundColor and 0xffffff) or ((backgroundColorAlpha * 255 / 100).coerceAtMost(255) shl 24))
        binding.leftText.text =
            buildStyledText(
                "Role *Looks up and smiles* “You can edit the following information to set the font effect”",
                style,
                true,
            )
        binding.leftHolder.text =
            buildStyledText(
                "Role *Looks up and smiles* “You can edit the following information to set the font effect”",
                style,
                true,
            )
    }

    fun applyUserStyle(style: MsgStyle) {
        val helper = binding.rightText.helper
        val backgroundColor = style.backgroundColor
        val backgroundColorAlpha = style.backgroundColorAlpha
        require(backgroundColorAlpha in 0..100) {
            "Alpha percentage must be between 0 and 100, but was: $backgroundColorAlpha"
        }
        // Keep the RGB part and put the alpha percentage, scaled to 0..255, into the top byte
        helper.setSolidColor((backgroundColor and 0xffffff) or ((backgroundColorAlpha * 255 / 100).coerceAtMost(255) shl 24))
        binding.rightText.text =
            buildStyledText(
                "user“Preview text effects”*smile*",
                style,
                true,
            )
        binding.rightHolder.text =
            buildStyledText(
                "user“Preview text effects”*smile*",
                style,
                true,
            )
    }
}
