package app.ui.base

/**
 * 加载框事件 (Loading dialog event): show or hide it, and whether the user may cancel it
 */
class LoadingState(@JvmField val show: Boolean, @JvmField val cancelable: Boolean) : UiEvent()
