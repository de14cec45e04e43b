/*
 * Signals the form to clear by emitting true on clearFormEvents.
 */
package app.imagegen.ui

/**
 * 清空表单数据协程
 *
 * 协程类：处理清空表单数据的逻辑。
 */
class ClearFormDataCoroutine(
    private val viewModel: CreatorImgViewModel
) {
    suspend fun run() {
        viewModel.clearFormEvents.emit(true)
    }
}
