package com.cyvirel.fantasy_base.dao.character

import kotlinx.coroutines.CoroutineScope

// Coroutine body that simply runs the wrapped task.
internal class CharacterDatabaseRunTask(val runnable: Runnable) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs the task on the coroutine's current thread, blocking until run() returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        runnable.run()
    }
}
