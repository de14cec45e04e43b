/*
 * The body of one coroutine that CoroutineExecutor starts for the search database: it runs one
 * Room query task. The second argument is the coroutine's completion, which is unused (null).
 */
package com.cyvirel.fantasy_base.dao.search

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SearchRunnableContinuation(
    private val runnable: Runnable,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runnable.run()
    }
}
