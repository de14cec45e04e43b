/*
 * One scenario row of the scene dialog (widget_msg_scene): the scenario's text, folded to one line
 * until the arrow unfolds it, and, while the scenario is locked, its lock mark and unlock cost.
 * Unfolding tells onExpansionChanged, so the dialog can fold the other rows.
 */
package com.cyvirel.fantasy.ui.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cyvirel.fantasy.databinding.WidgetMsgSceneBinding
import com.cyvirel.fantasy_base.bean.ScenarioList

class MsgSceneItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    val binding by lazy { WidgetMsgSceneBinding.inflate(LayoutInflater.from(context), this, false) }

    /** Called with true when the row unfolds and with false when it folds. */
    var onExpansionChanged: ((Boolean) -> Unit)? = null

    /** The scenario shown; null leaves the row empty. */
    var scenario: ScenarioList? = null
        set(value) {
            field = value
            binding.scene.text = value?.getFinalScenario().orEmpty()
            val locked = value != null && !value.isUnLock
            binding.stateImage.visibility = if (locked) View.VISIBLE else View.GONE
            binding.stateText.visibility = if (locked) View.VISIBLE else View.GONE
            binding.stateText.text = (value?.point ?: 0).toString()
        }

    init {
        addView(binding.root)
        collapse()
        binding.arrow.setOnClickListener {
            // A single visible line counts as folded
            if (binding.scene.maxLines == 1) expand() else collapse()
        }
    }

    fun expand() {
        binding.scene.maxLines = Int.MAX_VALUE
        binding.arrow.isSelected = true
        onExpansionChanged?.invoke(true)
    }

    fun collapse() {
        binding.scene.maxLines = 1
        binding.arrow.isSelected = false
        onExpansionChanged?.invoke(false)
    }

    fun setExpansionState(expanded: Boolean) {
        if (expanded) expand() else collapse()
    }
}
