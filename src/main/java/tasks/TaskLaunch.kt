/*
 * A launch that reports how its block ended: the returned task runs its onSuccess callbacks when
 * the block returns and its failureCallbacks when it throws, so a screen can re-enable a button
 * either way. A failure goes to the callbacks instead of crashing the scope.
 */
package tasks

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class LaunchedTask {
    private val successCallbacks = mutableListOf<() -> Unit>()

    val failureCallbacks = mutableListOf<(Throwable) -> Unit>()

    lateinit var job: Job
        internal set

    fun onSuccess(block: () -> Unit) {
        successCallbacks.add(block)
    }

    internal fun finish(result: Result<Unit>) {
        result.onSuccess { successCallbacks.forEach { it() } }
            .onFailure { error -> failureCallbacks.forEach { it(error) } }
    }
}

fun CoroutineScope.launch(block: suspend CoroutineScope.() -> Unit): LaunchedTask {
    val task = LaunchedTask()
    task.job = launch(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
        val result = runCatching { block() }
        // A block that ends without suspending still lets the caller add its callbacks first.
        yield()
        task.finish(result)
    }
    return task
}
