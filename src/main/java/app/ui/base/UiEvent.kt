package app.ui.base

/**
 * 基础 UI 事件 (Base UI event)
 */
sealed class UiEvent {
    /**
     * 标记事件是否已被处理 (Whether the event has been handled)
     */
    @JvmField
    var handled: Boolean = false
}
