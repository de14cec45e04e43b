/*
 * Turns the closing or failure of a server-sent-event stream into events on the host's
 * eventChannel. A failure always emits Failed with the send_failed text. A close emits Failed
 * while failureCount is below 2; otherwise it resets the count and emits End at most once, guarded
 * by completed.
 */
package app.chat

import app.core.AppContext
import com.fantasychat.withai.R
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSourceListener
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class SseSendListener(val host: ChatStreamClient) : EventSourceListener() {
    val failureCount = AtomicInteger(0)
    val pendingEvents = mutableListOf<ChatStreamClient.ChatStreamEvent>()
    val completed = AtomicBoolean(false)

    fun onClosed(eventSource: RealEventSource) {
        // For example, with failureCount at 0 or 1 a close counts as a failed send, and at 2 or
        // more it is a normal end.
        if (failureCount.get() < 2) {
            val message = AppContext.getContext().getString(R.string.send_failed)
            host.eventChannel.tryEmit(ChatStreamClient.ChatStreamEvent.Failed(0, message))
        } else {
            failureCount.set(0)
            // The end event is sent only once
            val shouldSendCompleted = !completed.getAndSet(true)
            if (shouldSendCompleted) {
                host.eventChannel.tryEmit(ChatStreamClient.ChatStreamEvent.End)
            }
        }
    }

    fun onFailure(eventSource: RealEventSource, exception: Exception?) {
        exception?.printStackTrace()
        val message = AppContext.getContext().getString(R.string.send_failed)
        host.eventChannel.tryEmit(ChatStreamClient.ChatStreamEvent.Failed(0, message))
    }
}
