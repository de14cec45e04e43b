/*
 * Emits a freshly built, default task details object on the view model's requests flow.
 */
package app.imagegen.ui

import com.cyvirel.fantasy_base.bean.TaskImageDetails

/**
 * 协程类：发射默认任务详情。
 */
class ImgDownloadEmitCoroutine(
    private val viewModel: CreatorImgDownloadViewModel,
) {
    suspend fun run() {
        viewModel.requests.emit(TaskImageDetails())
    }
}
