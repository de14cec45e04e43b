/*
 * Story step of character creation: up to four scenes, each a scenario and the role's opening
 * message for it (CharacterSceneWidget rows in the scene container), and an example dialogue
 * (StoryInputHolder). refreshValidity enables save and preview only once every scene is complete
 * and the dialogue is not empty, and onRoleReset copies the scenes and dialogue into the role only
 * when that check passes; the first scene also fills the role's own scenario and first message.
 * The quick generate bar inserts its text at the cursor of the focused field.
 */
package character.creation

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.cyvirel.fantasy.databinding.FragmentCharacterScenarioBinding
import com.cyvirel.fantasy.ui.create.role.creation.CharacterSceneWidget
import com.cyvirel.fantasy.ui.create.role.creation.StoryInputHolder
import com.cyvirel.fantasy_base.bean.RoleBean
import com.cyvirel.fantasy_base.bean.ScenarioItem
import com.fantasychat.withai.R
import views.ViewUtils

class CharacterStoryConfigFragment : BindingFragment<FragmentCharacterScenarioBinding>() {

    private var holder: StoryInputHolder? = null

    private val scenes: List<CharacterSceneWidget>
        get() = (0 until binding.scenarioContainerWidget.binding.container.childCount)
            .map { binding.scenarioContainerWidget.binding.container.getChildAt(it) as CharacterSceneWidget }

    override fun initView() {
        holder = StoryInputHolder(this, binding)
        // Edit mode shows preview and otherwise next, so exactly one of the two is visible.
        binding.previewLayout.isVisible = isModeOne
        binding.nextLayout.isVisible = !isModeOne
        ViewUtils.setOnClick(binding.addTextView) { addScene(ScenarioItem()) }
        ViewUtils.setOnClick(binding.ssAddTextView) { addScene(ScenarioItem()) }
        ViewUtils.setOnClick(binding.saveLayout) {
            onRoleReset()
            viewModel.events.tryEmit(3)
        }
        ViewUtils.setOnClick(binding.previewLayout) {
            onRoleReset()
            PreviewFinishCoroutine(this).run()
        }
        ViewUtils.setOnClick(binding.backButton) { viewModel.events.tryEmit(1) }
        ViewUtils.setOnClick(binding.contentLayout, KeyboardHideAction)
        binding.quickGenerateWidget.setOnCLick { text ->
            val field = activity?.currentFocus as? EditText ?: return@setOnCLick
            field.text?.insert(field.selectionEnd.coerceIn(0, field.text?.length ?: 0), text)
        }
        refreshValidity()
    }

    /**
     * Keeps the bottom controls above the keyboard; the quick generate bar shows only while it is
     * open (height is the keyboard height, negative when closed).
     */
    override fun onKeyboardHeightChanged(height: Int) {
        val margin = if (height < 0) 0 else height
        binding.quickGenerateWidget.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = margin }
        binding.bottomLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = margin }
        binding.quickGenerateWidget.visibility = if (height > 0) View.VISIBLE else View.GONE
    }

    override fun canGoBack(): Boolean =
        items() != viewModel.role.scenarioList || holder?.text != viewModel.role.chatExample

    override fun onRoleReset() {
        if (!refreshValidity()) return
        val items = items()
        viewModel.updateRole {
            scenarioList = items
            scenario = items.first().scenario
            firstMessage = items.first().firstMessage
            chatExample = holder?.text.orEmpty()
        }
    }

    /**
     * A role without a scene list shows its own scenario and first message as the first scene, and
     * a role with neither gets one empty scene.
     */
    override fun onRoleLoaded(cover: RoleBean) {
        binding.scenarioContainerWidget.binding.container.removeAllViews()
        val items = cover.scenarioList.ifEmpty { listOf(ScenarioItem(cover.firstMessage, cover.scenario)) }
        items.take(MAX_SCENES).forEach { addScene(it, false) }
        holder?.text = cover.chatExample
        refreshValidity()
    }

    /**
     * Empty scenes after the first are left out.
     */
    private fun items(): List<ScenarioItem> =
        scenes.filterIndexed { index, scene -> index == 0 || !scene.isEmpty() }.map { it.toItem() }

    private fun addScene(item: ScenarioItem, scroll: Boolean = true) {
        if (scenes.size >= MAX_SCENES) return
        val scene = CharacterSceneWidget(requireContext())
        val container = binding.scenarioContainerWidget.binding.container
        container.addView(scene, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        scene.bind(container.childCount - 1, item)
        scene.onTextChangedListener = CharacterSceneWidget.OnTextChangedListener { refreshValidity() }
        binding.scenarioTitleTextView.text = getString(R.string.create_scenario_title, scenes.size.toString())
        val canAdd = scenes.size < MAX_SCENES
        binding.addTextView.isEnabled = canAdd
        binding.ssAddTextView.isEnabled = canAdd
        refreshValidity()
        if (scroll) {
            binding.scrollView.post { binding.scrollView.scrollTo(0, binding.contentLayout.height) }
        }
    }

    /**
     * Every scene must be complete (the empty ones after the first excepted) and the dialogue must
     * hold at least one character before saving or previewing.
     */
    fun refreshValidity(): Boolean {
        val current = scenes.filterIndexed { index, scene -> index == 0 || !scene.isEmpty() }
        val positive = current.isNotEmpty() && current.all { it.isComplete() } &&
            holder?.text.orEmpty().isNotEmpty()
        binding.saveLayout.isEnabled = positive
        binding.previewLayout.isEnabled = positive
        binding.shadowLayout.visibility = if (positive) View.GONE else View.VISIBLE
        return positive
    }

    companion object {
        const val MAX_SCENES = 4
    }
}
