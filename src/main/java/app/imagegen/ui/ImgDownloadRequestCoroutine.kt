/*
 * Fetches task details for the given parameters and emits them on the requests flow, which keeps
 * nothing when no collector is active.
 */
package app.imagegen.ui

import app.net.service.TaskApis

/**
 * 协程类：处理任务详情请求。
 * 触发图片生成任务详情加载。
 */
class ImgDownloadRequestCoroutine(
    private val params: Map<String, Int>,
    private val viewModel: CreatorImgDownloadViewModel,
) {
    suspend fun run() {
        val response = TaskApis.api.getTaskDetail(params)
        viewModel.requests.emit(response)
    }
}
