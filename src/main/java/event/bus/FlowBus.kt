/*
 * Routes events by their runtime class: each class maps to one MutableSharedFlow, created when
 * first collected and removed when its last collector ends. post emits on the app scope and
 * returns at once. An event whose class has no flow, or whose flow has no collectors, is dropped,
 * since the flow keeps no replay.
 */
package event.bus

import app.coroutine.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FlowBus {
    val eventFlows = mutableMapOf<Class<*>, MutableSharedFlow<Any>>()

    // 监听事件，最后一个订阅者退出时移除该事件的流
    suspend fun collectEvent(event: Class<*>, action: suspend (Any) -> Unit) {
        withContext(Dispatchers.Main) {
            val flow = eventFlows.getOrPut(event) { MutableSharedFlow() }
            try {
                flow.collect {
                    action(it)
                }
            } finally {
                // Checked after this collector has left, so zero means no other collector still
                // uses the flow.
                if (flow.subscriptionCount.value == 0) {
                    eventFlows.remove(event)
                }
            }
        }
    }

    // 按类型监听事件 (the events of type T posted while collecting)
    inline fun <reified T : Any> eventFlow(): Flow<T> = T::class.java.flowOf().map { it as T }

    // 在应用作用域里发送事件 (posts event to the collectors of its class, from any thread)
    fun post(event: Any) {
        AppScope.launch { event.post(event.javaClass) }
    }
}

fun Class<*>.flowOf(): Flow<Any> = channelFlow {
    FlowBus.collectEvent(this@flowOf) { send(it) }
}


suspend fun <T : Any> T.post(event: Class<*>) {
    FlowBus.eventFlows[event]?.emit(this)
}
