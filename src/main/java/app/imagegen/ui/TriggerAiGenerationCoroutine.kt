/*
 * Signals that AI generation was requested by emitting true on aiGenerationEvents.
 */
package app.imagegen.ui

/**
 * 触发 AI 生成协程
 *
 * 协程类：处理触发 AI 生成的逻辑。
 */
class TriggerAiGenerationCoroutine(
    private val viewModel: CreatorImgViewModel
) {
    suspend fun run() {
        viewModel.aiGenerationEvents.emit(true)
    }
}
