package app.ui.base

/**
 * 普通消息事件 (UI event carrying a message)
 */
class UiMessage(@JvmField val message: String) : UiEvent()
