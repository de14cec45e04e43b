/*
 * Fetches task details for the given parameters, casts them to the details type and emits them on
 * the requests flow, which keeps nothing when no collector is active.
 */
package app.imagegen.ui

import app.net.service.TaskApis
import com.cyvirel.fantasy_base.bean.TaskImageDetails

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
        val detail = response as TaskImageDetails
        viewModel.requests.emit(detail)
    }
}
