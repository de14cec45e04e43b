/*
 * Deletes a task on the server, then drops it from the task list view model and posts an event to
 * go home.
 */
package app.imagegen.ui

import app.init.NavigateHomeEvent
import app.net.service.TaskApis
import event.bus.FlowBus

/**
 * 协程类：处理任务删除请求。
 * 触发图片生成任务删除的业务流程。
 */
class TaskDeleteCoroutine(
    private val taskId: Int,
    private val viewModel: CreatorImgTaskViewModel
) {
    suspend fun run() {
        val params = mapOf("task_id" to taskId)
        TaskApis.api.deleteTask(params)
        // Runs only if the delete call returns without throwing.
        viewModel.removeItem(taskId)
        FlowBus.post(NavigateHomeEvent())
    }
}
