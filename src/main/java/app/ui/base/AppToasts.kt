package app.ui.base

import androidx.annotation.StringRes
import app.core.AppContext
import app.init.DismissEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 全局消息/事件广播器 (Global message bus)
 */
object AppToasts {
    // Replays the last event to new collectors.
    private val _events = MutableSharedFlow<UiMessage>(replay = 1, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    // 公开的消息流 (Public message flow)
    @JvmField
    val messageChannel: MutableSharedFlow<UiMessage> = _events

    // 加载框事件流 (Loading dialog events, shown by the resumed BaseActivity)
    @JvmField
    val eventChannel: MutableSharedFlow<LoadingState> = MutableSharedFlow(replay = 1, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * dismiss 控制事件：内部 SharedFlow 用于 emit DismissEvent，通过 dismissAll() 发送。
     *
     * dismiss control event: internal SharedFlow emits [DismissEvent]; events are sent via [dismissAll].
     */
    private val _dismissEventChannel = MutableSharedFlow<DismissEvent>(replay = 1, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * With replay = 1, a new collector immediately receives the last dismiss event.
     */
    val dismissChannel: MutableSharedFlow<DismissEvent> = _dismissEventChannel

    /**
     * 发送 dismiss 事件 (Emits a dismiss event)
     */
    @JvmStatic
    fun dismissAll() {
        // tryEmit never suspends; with DROP_OLDEST it always succeeds and discards the oldest
        // buffered event when full.
        _dismissEventChannel.tryEmit(DismissEvent(false, false))
    }

    /**
     * 发布消息，空消息被忽略 (Publish a message; empty messages are ignored)
     */
    @JvmStatic
    fun showMessage(message: String) {
        // An empty message emits nothing, so it is never replayed either.
        if (message.isNotEmpty()) _events.tryEmit(UiMessage(message))
    }

    fun showStringRes(@StringRes message: Int) {
        // getString throws for an unknown id; the error is printed and nothing is shown.
        try {
            showMessage(AppContext.get().getString(message))
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

}
