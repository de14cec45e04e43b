/*
 * Runs each submitted task through m8.h_2.c, wrapped in a SearchRunnableContinuation.
 */
package search.dao;

import java.util.concurrent.Executor;

import com.cyvirel.fantasy_base.dao.search.SearchRunnableContinuation;

public final class CoroutineExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        m8.h_2.c(v4.c.a, null, null, new SearchRunnableContinuation(runnable, null), 3);
    }
}
