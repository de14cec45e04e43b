/*
 * A fragment showing one paged list over a view binding. Subclasses hand over the data source, the
 * list, its pull-to-refresh layout, the state container and the adapter; initView sets the adapter
 * (with its load footer), lets showEmptyState set up the empty and error states, reloads on swipe,
 * maps the refresh load state onto the state container, ends the spinner, and submits the data
 * source's pages to the adapter.
 */
package app.ui.base

import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.dialog.LoadStateObserver
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.ui.ContentStateManager
import kotlinx.coroutines.launch

abstract class BaseLoadFragment<VB : ViewBinding, T : Any> : BaseBindingFragment<VB>() {

    lateinit var adapter: BaseLoadAdapter<T, *>
        private set

    abstract fun getDataSource(): BaseViewModel<T>?

    /** False where the subclass submits the (filtered) pages itself: two submitters would race on one adapter. */
    protected open val submitsPages = true

    abstract fun getEmptyContainer(): ContentStateManager

    abstract fun getRefreshLayout(): SwipeRefreshLayout?

    abstract fun getRecyclerView(): RecyclerView

    abstract fun createAdapter(): BaseLoadAdapter<T, *>

    /**
     * Sets up the empty and error states on the state container; runs once, from initView.
     */
    abstract fun showEmptyState()

    override fun initView() {
        adapter = createAdapter()
        getRecyclerView().adapter = adapter.buildAdapter()
        showEmptyState()
        getRefreshLayout()?.setOnRefreshListener { adapter.refresh() }
        adapter.addLoadStateListener(LoadStateObserver(getEmptyContainer(), adapter))
        adapter.addLoadStateListener {
            if (it.refresh !is LoadState.Loading) getRefreshLayout()?.isRefreshing = false
        }
        if (submitsPages) viewLifecycleOwner.lifecycleScope.launch { observePagingDataFlow() }
    }
}
