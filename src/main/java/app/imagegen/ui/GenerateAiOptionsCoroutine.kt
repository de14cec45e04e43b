/*
 * Asks the server for random generation parameters and emits their details on parameterOptions.
 */
package app.imagegen.ui

import app.net.service.TaskApis

/**
 * 生成 AI 选项协程
 *
 * 协程类：处理生成 AI 选项的逻辑。
 */
class GenerateAiOptionsCoroutine(
    private val nsfw: Boolean,
    private val viewModel: CreatorImgViewModel
) {
    suspend fun run() {
        // The nsfw flag is sent as 1 or 0.
        val response = TaskApis.api.getRandomParam(mapOf("nsfw" to if (nsfw) 1 else 0))
        viewModel.parameterOptions.emit(response.parameterDetails)
    }
}
