/*
 * The scene picker, opened with the bot id under "id" from the tool menu or by the chat screen when
 * a bot has more than one scene. Up to four scenes of the view model's scenario list fill the rows
 * (MsgSceneItem); unfolding one folds the others. Tapping a locked scene offers to unlock it for
 * its cost; the marked scene can be saved when it differs from the chat's current one, which
 * stores it for this bot and switches the chat to it. Showing the dialog once marks it as seen
 * under "scene_show_<bot id>", so the chat screen does not open it by itself again.
 */
package app.chat2

import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.viewModelFactory
import app.config.AppSettings
import app.coroutine.launchSafely
import app.dialog.showDialog
import app.ui.base.BaseBindingDialog
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.DialogSceneBinding
import com.cyvirel.fantasy.ui.chat.MsgSceneItem
import com.cyvirel.fantasy.ui.chat.MsgViewModel
import com.cyvirel.fantasy.ui.chat.SetupEventListenersCoroutine
import com.cyvirel.fantasy.ui.chat.UnlockSceneryCoroutine
import com.cyvirel.fantasy_base.bean.ScenarioList
import kotlinx.coroutines.launch
import views.ViewUtils

class MsgSceneDialog : BaseBindingDialog<DialogSceneBinding>() {

    /** The chat screen's view model; built from "id" only when the activity has none. */
    val viewModel by activityViewModels<MsgViewModel>(
        factoryProducer = {
            viewModelFactory {
                addInitializer(MsgViewModel::class) { MsgViewModel(botId()) }
            }
        }
    )

    /** The scene marked in the list; starts as the chat's current scene. */
    var selectedScenario: ScenarioList? = null

    var selectedItem: MsgSceneItem? = null

    private val items by lazy { listOf(binding.scene1, binding.scene2, binding.scene3, binding.scene4) }

    fun botId(): Int = arguments?.getInt("id", 0) ?: 0

    /** The scene stored for this bot, 0 (the base scene) when none is. */
    fun currentScenarioId(): Int = AppSettings.getChatScene(botId())

    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun initView() {
        AppSettings.getStorage().put(true, "scene_show_${botId()}")
        items.forEachIndexed { index, item ->
            item.onExpansionChanged = ExpansionResetListener(items, index)
            item.setOnClickListener(ViewUtils.ClickListener(SceneItemClickListener(this, item)))
        }
        ViewUtils.setOnClick(binding.ivClose) { dismissAllowingStateLoss() }
        binding.saveButton.isEnabled = false
        ViewUtils.setOnClick(binding.saveButton) {
            val scenario = selectedScenario ?: return@setOnClick
            // A locked scene has to be unlocked before the chat can move to it.
            if (!scenario.isUnLock) {
                selectScenario(scenario)
                return@setOnClick
            }
            requireActivity().showDialog {
                content = getString(R.string.chatmore_scene_switch_content)
                setPositiveButton(listener = ScenarioChangeLauncher(this@MsgSceneDialog))
            }
        }
        SetupScenarioDataJob(this).run()
        // Later scenario lists (after a reload or a switch) reach the rows through applyScenarios.
        viewLifecycleOwner.lifecycleScope.launch(block = SetupEventListenersCoroutine(this))
    }

    /** Fills the rows with the first four scenes; rows without a scene are hidden. */
    fun applyScenarios(list: List<ScenarioList>) {
        items.forEachIndexed { index, item ->
            item.scenario = list.getOrNull(index)
            item.isVisible = item.scenario != null
        }
        val selectedId = selectedScenario?.id ?: currentScenarioId()
        selectedScenario = list.firstOrNull { it.id == selectedId }
        selectedItem = items.firstOrNull { it.scenario != null && it.scenario?.id == selectedScenario?.id }
        refreshUi()
    }

    /** Offers to unlock [scenario] for its cost when it is locked; an unlocked one needs nothing. */
    fun selectScenario(scenario: ScenarioList) {
        if (scenario.isUnLock) return
        requireActivity().showDialog {
            content = getString(R.string.confirm_n_coins, (scenario.point ?: 0).toString())
            setPositiveButton { _ ->
                // A failed unlock (too few gems, no network) is reported by the request itself and
                // leaves the scene locked.
                lifecycleScope.launchSafely {
                    UnlockSceneryCoroutine(viewModel, scenario).run()
                    scenario.isUnLock = true
                    items.firstOrNull { it.scenario === scenario }?.scenario = scenario
                }
            }
        }
    }

    /** Marks the row of the selected scene. */
    fun refreshUi() {
        items.forEach { item ->
            val marked = item.scenario != null && item.scenario?.id == selectedScenario?.id
            item.isSelected = marked
            item.binding.shadow.isVisible = marked
        }
    }
}
