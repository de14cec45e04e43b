/*
 * Runs each submitted task in a coroutine on the IO dispatcher, wrapped in a SearchRunnableContinuation.
 */
package search.dao;

import java.util.concurrent.Executor;

import com.cyvirel.fantasy_base.dao.search.SearchRunnableContinuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class CoroutineExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SearchRunnableContinuation(runnable, null));
    }
}
