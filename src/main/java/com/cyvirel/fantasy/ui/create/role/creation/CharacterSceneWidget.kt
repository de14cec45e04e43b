/*
 * One scene of the role's story step (widget_scene_character): its scenario (counted out of 2000,
 * at least 50) and the opening message the role sends in it (counted out of 1000). Each delete icon
 * clears its own text. Every edit of either text goes to onTextChangedListener.
 */
package com.cyvirel.fantasy.ui.create.role.creation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import character.creation.ConfigTextWatcher
import character.creation.EyeToggleTextWatcher
import com.cyvirel.fantasy.databinding.WidgetSceneCharacterBinding
import com.cyvirel.fantasy_base.bean.ScenarioItem
import com.fantasychat.withai.R
import views.ViewUtils

class CharacterSceneWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OnTextChangedListener {
        fun onTextChanged(text: String)
    }

    val binding by lazy { WidgetSceneCharacterBinding.inflate(LayoutInflater.from(context), this, false) }

    var onTextChangedListener: OnTextChangedListener? = null

    /**
     * The scene's server id and order, kept so an edited scene is sent back as the same scene.
     */
    private var scenarioId: Int? = -1
    private var sort: Int? = 0

    init {
        addView(binding.root)
        binding.sourceEdit.addTextChangedListener(EyeToggleTextWatcher(this, 0))
        binding.originEdit.addTextChangedListener(ConfigTextWatcher(this, 1))
        ViewUtils.setOnClick(binding.sourceDeleteContainer) { binding.sourceEdit.text?.clear() }
        ViewUtils.setOnClick(binding.originDeleteContainer) { binding.originEdit.text?.clear() }
    }

    /**
     * Shows item as the scene numbered index + 1.
     */
    fun bind(index: Int, item: ScenarioItem) {
        binding.tagOne.text = context.getString(R.string.create_scene_title, (index + 1).toString())
        binding.tagTwo.text = context.getString(R.string.create_opener_title, (index + 1).toString())
        scenarioId = item.scenarioId
        sort = item.sort
        binding.sourceEdit.setText(item.scenario)
        binding.originEdit.setText(item.firstMessage)
    }

    fun scenario(): String = binding.sourceEdit.text?.toString().orEmpty()

    fun firstMessage(): String = binding.originEdit.text?.toString().orEmpty()

    fun toItem(): ScenarioItem = ScenarioItem(firstMessage(), scenario(), scenarioId, sort)

    /**
     * A scene is complete with a scenario of 50 characters or more and an opening message.
     */
    fun isComplete(): Boolean = scenario().length >= 50 && firstMessage().isNotBlank()

    fun isEmpty(): Boolean = scenario().isEmpty() && firstMessage().isEmpty()
}
