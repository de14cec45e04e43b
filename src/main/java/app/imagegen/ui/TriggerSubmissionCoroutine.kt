/*
 * Signals a submission request by emitting true on submissionEvents.
 */
package app.imagegen.ui

/**
 * 触发提交协程
 *
 * 协程类：处理触发提交的逻辑。
 */
class TriggerSubmissionCoroutine(
    private val viewModel: CreatorImgViewModel
) {
    suspend fun run() {
        viewModel.submissionEvents.emit(true)
    }
}
