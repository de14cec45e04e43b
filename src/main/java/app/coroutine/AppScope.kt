/*
 * The app-wide coroutine scope, alive as long as the process, on the main thread; a failing child
 * does not cancel the others. With it, launchSafely (a launch whose failure is dropped) and
 * CoroutineLauncher (a launch on a given scope, the app scope by default).
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object AppScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main)

fun CoroutineScope.launchSafely(block: suspend CoroutineScope.() -> Unit): Job =
    launch { runCatching { block() }.onFailure { it.printStackTrace() } }

object CoroutineLauncher {
    fun launch(
        scope: CoroutineScope = AppScope,
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, block = block)
}
