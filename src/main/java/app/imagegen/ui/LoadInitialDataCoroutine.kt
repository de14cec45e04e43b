/*
 * Fetches the image task parameters and stores them in creatorData.
 */
package app.imagegen.ui

import app.net.service.TaskApis

/**
 * 初始数据加载协程
 *
 * 协程类：处理初始数据加载的逻辑。
 */
class LoadInitialDataCoroutine(
    private val viewModel: CreatorImgViewModel
) {
    suspend fun run() {
        val response = TaskApis.api.getImageTaskParam()
        // Setting a LiveData value this way must happen on the main thread.
        viewModel.creatorData.value = response
    }
}
