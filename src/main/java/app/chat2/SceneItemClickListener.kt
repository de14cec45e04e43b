/*
 * Handles a tap on a scene row by ignoring taps on the already selected scenario or on an empty
 * row, and otherwise recording the new selection and refreshing the dialog.
 */
package app.chat2

import android.view.View
import com.cyvirel.fantasy.ui.chat.MsgSceneItem

/**
 * 场景列表项点击监听器
 * 处理场景模块的点击事件，更新选中状态并刷新UI
 */
class SceneItemClickListener(
        private val dialog: MsgSceneDialog,
        private val widget: MsgSceneItem
) : (View) -> Unit {

    override fun invoke(view: View) {
        val scenario = widget.scenario
        // 已经是选中的场景，无需重复操作
        if (dialog.selectedScenario?.id == scenario?.id) return
        // This null check comes after the id comparison, so an empty row is dropped there too when
        // the current selection's id matches.
        if (scenario == null) return
        dialog.selectScenario(scenario)
        // Save is then enabled only when the tapped id differs from the chat's current scenario:
        // tapping 5 while the chat uses 5 disables it, and tapping 7 enables it.
        if (dialog.selectedScenario != scenario) {
            // 更新选中的场景和对应的UI项
            dialog.selectedScenario = scenario
            dialog.selectedItem = widget
            // 根据当前选中的场景更新保存按钮状态：选中的不是当前场景时才允许保存
            dialog.binding.saveButton.isEnabled = scenario.id != dialog.currentScenarioId()
            // 刷新列表以更新选中状态
            dialog.refreshUi()
        }
    }
}
