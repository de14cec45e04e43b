/*
 * Pushes the view model's current scenario list into the dialog through applyScenarios.
 */
package app.chat2

/**
 * 设置场景数据的任务类
 * 用于将场景数据应用到对话框中
 */
class SetupScenarioDataJob(private val dialog: MsgSceneDialog) {
    
    /**
     * 执行任务，将场景列表数据应用到对话框中
     */
    fun run() {
        dialog.applyScenarios(dialog.viewModel.scenarioList)
    }
}
