/*
 * In the view's lifecycle scope, saves the selected scenario for this bot, starts the scene change
 * and closes the scene dialog, doing nothing when no scenario is selected.
 */
package app.chat2

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.config.AppSettings
import com.cyvirel.fantasy.ui.chat.ChangeSceneryCoroutine
import app.coroutine.CoroutineLauncher

/**
 * 场景切换启动器
 * 处理场景切换的逻辑
 */
class ScenarioChangeLauncher(
    private val dialog: MsgSceneDialog
) : (Dialog) -> Unit {

    override fun invoke(shownDialog: Dialog) {
        CoroutineLauncher.launch(dialog.viewLifecycleOwner.lifecycleScope) {
            // 获取当前选择的场景
            val selectedScenario = dialog.selectedScenario ?: return@launch
            
            // 存储当前选择的场景ID到聊天场景存储中
            val chatScenarioStore = AppSettings.getStorage()
            // The key is built from the bot id and the "chat_scene_" prefix, giving each bot its
            // own stored scene.
            val storeKey = "chat_scene_${dialog.botId()}"
            // A null scenario id is stored as 0, and the scene change is then launched in the view
            // model scope so it survives the dismissal.
            chatScenarioStore.put(selectedScenario.id ?: 0, storeKey)
            
            // 执行场景变更协程
            CoroutineLauncher.launch(dialog.viewModel.viewModelScope) { ChangeSceneryCoroutine(dialog.viewModel, selectedScenario).invoke() }
            
            // 关闭对话框
            dialog.dismissAllowingStateLoss()
        }
    }
}
