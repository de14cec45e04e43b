/*
 * Untyped target and payload fields are cast per interface. onComplete drops a completion source
 * from an RpcClient's pending set. trim shortens stack traces of more than 1024 elements through a
 * chain of strategies, with a MiddleOutTrimmer as the last resort. get assembles a new EventStore
 * on every call.
 */
package analytics

import clock.SelectableClock
import inject.InstanceFactory
import provider.ValueSource
import rpc.RpcClient
import stacktrace.StackTraceTrimmer
import tree.TreeNode
import tree.TreePath
import trimming.MiddleOutTrimmer

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class ListenerAdapter(val target: Any?, val payload: Any?) : InstanceFactory, OnCompleteListener<Any?>, StackTraceTrimmer {

    /**
     * The strategies become target, and a fresh MiddleOutTrimmer is kept as the payload fallback.
     */
    constructor(vararg strategies: StackTraceTrimmer) : this(strategies, MiddleOutTrimmer())

    /**
     * The payload is a list holding one TreePath built from the node and an int array containing
     * 1.
     */
    constructor(node: TreeNode) : this(node, ArrayList<Any?>().apply { add(TreePath(node, intArrayOf(1))) })

    override fun onComplete(task: Task<Any?>) {
        val client = target as RpcClient
        val tcs = payload as TaskCompletionSource<*>
        // Removal is synchronized on client.lock, so it does not interleave with other blocks that
        // lock the same object.
        synchronized(client.lock) {
            client.pendingRequests.remove(tcs)
        }
    }

    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of 1024 elements or fewer come back as the same array.
        if (elements.size <= 1024) {
            return elements
        }
        val strategies = target as Array<out StackTraceTrimmer>
        var trimmed = elements
        // Each strategy is tried in turn.
        for (index in strategies.indices) {
            val strategy = strategies[index]
            // Stops as soon as a result fits. For 3000 elements, if the first strategy yields 1500
            // and the second 800, the third is never run.
            if (trimmed.size <= 1024) {
                break
            }
            // Each strategy works on the untrimmed trace.
            trimmed = strategy.trim(elements)
        }
        // The fallback runs only on the last strategy's result, and only when every strategy left
        // more than 1024 elements.
        return if (trimmed.size > 1024) {
            (payload as MiddleOutTrimmer).trim(trimmed)
        } else {
            trimmed
        }
    }

    override fun get(): Any? {
        val firstClock = kotlin.jvm.internal.i_2()
        val secondClock = SelectableClock(4)
        val config = StoreConfigFactory.Holder.INSTANCE.get()
        val schema = (target as DatabaseSchemaProvider).get()
        // Needs target to be a DatabaseSchemaProvider and payload a ValueSource.
        return EventStore(firstClock, secondClock, config as StoreConfig, schema as DatabaseSchema, payload as ValueSource)
    }
}
