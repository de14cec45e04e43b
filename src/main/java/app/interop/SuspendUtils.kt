package app.interop

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

/**
 * Throw an exception from the current [suspending][Continuation] function.
 *
 * @param e the exception to throw.
 */
suspend fun suspendAndThrow(e: Exception): Nothing {
    // The exception is thrown through a dispatched resume of the intercepted continuation, after
    // this function has suspended.
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        Dispatchers.Default.dispatch(
            continuation.context,
            Runnable {
                continuation.intercepted().resumeWithException(e)
            }
        )
        COROUTINE_SUSPENDED
    }
}
