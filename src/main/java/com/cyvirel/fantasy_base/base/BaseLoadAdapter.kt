/*
 * Shows paged items through reflectively inflated view bindings and wraps itself with a load-state
 * footer in a ConcatAdapter. Each row is bound by the subclass through bindViewWithHolderDetails.
 * A refresh that starts loading sets needScrollFirst. The next page update then scrolls to the
 * top, and a delayed recheck scrolls again if needed; any touch cancels that recheck. The adapter
 * keeps the RecyclerView it was attached to, so nothing scrolls until onAttachedToRecyclerView has
 * run.
 */
package com.cyvirel.fantasy_base.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cyvirel.fantasy_base.databinding.WidgetLoadFootBinding
import views.ViewUtils.ClickListener
import java.lang.reflect.ParameterizedType

/**
 *    desc   : Adapter 基类
 */
abstract class BaseLoadAdapter<T : Any, VB : ViewBinding> : PagingDataAdapter<T, BaseLoadAdapter.BindingViewHolder> {

    private var recyclerView: RecyclerView? = null
    /**
     * Set on every refresh Loading state and cleared by scrollFirstWithDelayCheck, so one refresh
     * causes at most one scroll to the top.
     */
    private var needScrollFirst = false

    /**
     * Called from a row's root click with the item (null for a placeholder) and the adapter
     * position captured when that row was bound.
     */
    var onItemClick: ((T?, Int) -> Unit)? = null
    var itemClickListener: ((T?, Int) -> Unit)? = null

    @JvmName("onItemClickListener")
    fun setOnItemClick(listener: (T?, Int) -> Unit) {
        onItemClick = listener
    }

    /**
     * Sets itemClickListener to a listener that gets only non-null items.
     */
    @JvmName("itemClickListenerOf")
    fun setItemClickListener(listener: (T, Int) -> Unit) {
        itemClickListener = { item, position -> if (item != null) listener(item, position) }
    }

    constructor(diffCallback: DiffUtil.ItemCallback<T>) : super(diffCallback) {
        addLoadStateListener { loadState ->
            if (loadState.refresh is LoadState.Loading) {
                needScrollFirst = true
            }
        }
        // Posted to the RecyclerView so the scroll runs after the updated pages have been handed
        // to the list, not inside the update callback.
        addOnPagesUpdatedListener {
            recyclerView?.post(Runnable {
                if (needScrollFirst) {
                    scrollFirstWithDelayCheck()
                }
            })
        }
    }

    /**
     * One-shot recheck. It removes the touch listener and any pending copy of itself. It then
     * scrolls to 0 only if the first fully visible position is above 0. For example, a value of 3
     * scrolls back, while 0 or NO_POSITION (-1) does nothing.
     */
    private val scrollRecheck = object : Runnable {
        @SuppressLint("ClickableViewAccessibility")
        override fun run() {
            recyclerView?.setOnTouchListener(null)
            recyclerView?.removeCallbacks(this)
            val first = when (val layoutManager = recyclerView?.layoutManager) {
                is GridLayoutManager -> {
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                }

                is LinearLayoutManager -> {
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                }

                else -> RecyclerView.NO_POSITION
            }
            if (first > 0) {
                recyclerView?.scrollToPosition(0)
            }
        }
    }

    fun buildAdapter(spanFooter: Boolean = true): ConcatAdapter {
        return buildWithLoadStatus(spanFooter)
    }

    /**
     * Every call registers another listener that copies the append state into a new footer, so the
     * footer follows load-more progress rather than refresh.
     */
    private fun buildWithLoadStatus(spanFooter: Boolean = true): ConcatAdapter {
        val footer = FooterLoadStateAdapter(spanFooter)
        this.addLoadStateListener { loadStates ->
            footer.loadState = loadStates.append
        }
        // With view types not isolated, the footer's LOADING_FOOTER_TYPE reaches the ConcatAdapter
        // unchanged, which FooterSpanSizeLookup depends on when it compares view types.
        return ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), this, footer)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun scrollFirstWithDelayCheck() {
        needScrollFirst = false
        recyclerView?.scrollToPosition(0)
        // Rechecks 500 ms later in case layout moved the list after the first scroll.
        recyclerView?.postDelayed(scrollRecheck, 500L)
        // The user's first touch cancels the pending recheck. Returning false leaves the touch to
        // be handled normally.
        recyclerView?.setOnTouchListener { _, _ ->
            recyclerView?.setOnTouchListener(null)
            recyclerView?.removeCallbacks(scrollRecheck)
            false
        }
    }

    abstract fun bindViewWithHolderDetails(holder: BindingViewHolder, item: T?, binding: VB, position: Int)

    /**
     * Works only when the concrete class directly extends BaseLoadAdapter with concrete type
     * arguments. For example, class A : BaseLoadAdapter<User, ItemUserBinding> resolves argument 1
     * to ItemUserBinding and calls its static inflate(inflater, parent, false).
     */
    fun inflateBinding(parent: ViewGroup): VB {
        // The second type argument of the subclass's superclass is the ViewBinding class to inflate
        val type = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1]
        return (type as Class<VB>)
            .getDeclaredMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
            ).invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
    }

    class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(inflateBinding(parent))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Skips positions outside the current item count, so getItem is never called out of range.
        if (position in 0 until itemCount) {
            val item = getItem(position)
            holder.binding.root.setOnClickListener {
                onItemClick?.let {
                    it(item, position)
                }
            }
            // Unchecked cast; it holds because onCreateViewHolder always passes a binding from
            // inflateBinding.
            bindViewWithHolderDetails(holder, item, holder.binding as VB, position)
        }
    }

    companion object {
        /**
         * Single view type for every footer state, chosen to be distinguishable from item view
         * types inside the shared ConcatAdapter.
         */
        const val LOADING_FOOTER_TYPE = 1293213
    }

    inner class FooterLoadStateAdapter(private val spanFooter: Boolean) : LoadStateAdapter<RecyclerView.ViewHolder>() {
        private inner class FooterViewHolder private constructor(val binding: WidgetLoadFootBinding) : RecyclerView.ViewHolder(binding.root) {
            constructor(group: ViewGroup) : this(
                WidgetLoadFootBinding.inflate(LayoutInflater.from(group.context), group, false)
            )
        }

        override fun getStateViewType(loadState: LoadState): Int = LOADING_FOOTER_TYPE

        /**
         * The footer row is present only while a page is loading or after the end of pagination is
         * reached.
         */
        override fun displayLoadStateAsItem(loadState: LoadState): Boolean = loadState is LoadState.Loading || (loadState is LoadState.NotLoading && loadState.endOfPaginationReached)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
            (holder as BaseLoadAdapter<T, VB>.FooterLoadStateAdapter.FooterViewHolder).binding.also { binding ->
                binding.loading.isVisible = loadState is LoadState.Loading
                binding.error.isVisible = loadState is LoadState.Error
                binding.nomore.isVisible = loadState is LoadState.NotLoading && loadState.endOfPaginationReached
                // A tap on the error view asks the outer paging adapter to retry the failed load.
                binding.error.setOnClickListener(ClickListener { this@BaseLoadAdapter.retry() })
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
            return FooterViewHolder(parent)
        }

        /**
         * Set up GridLayoutManager SpanSizeLookup to occupy all the available space, if the
         * adapter is being displayed on a [GridLayoutManager].
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            // With spanFooter false, the footer takes whatever span the existing lookup gives it.
            if (!spanFooter) return
            // This is the ConcatAdapter, so getSpanSize receives positions across items and footer
            // together.
            val adapter = recyclerView.adapter ?: return
            (recyclerView.layoutManager as? GridLayoutManager)?.also { layoutManager ->
                layoutManager.spanSizeLookup = FooterSpanSizeLookup(adapter, layoutManager, layoutManager.spanSizeLookup)
            }
        }

        private inner class FooterSpanSizeLookup(
            private val adapter: RecyclerView.Adapter<*>, private val manager: GridLayoutManager, private val lookup: GridLayoutManager.SpanSizeLookup
        ) : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For example, with spanCount 3 the footer gets all 3 spans, while other positions
                // use the wrapped lookup.
                return if (adapter.getItemViewType(position) == LOADING_FOOTER_TYPE) {
                    manager.spanCount
                } else {
                    lookup.getSpanSize(position)
                }
            }
        }

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            // Reapplies the footer's current loadState whenever its view is attached again, so a
            // reused view shows the latest state.
            super.onViewAttachedToWindow(holder as BaseLoadAdapter<T, VB>.FooterLoadStateAdapter.FooterViewHolder)
            holder.binding.also { binding ->
                binding.loading.isVisible = loadState is LoadState.Loading
                binding.error.isVisible = loadState is LoadState.Error
                binding.nomore.isVisible = loadState is LoadState.NotLoading && loadState.endOfPaginationReached
                binding.error.setOnClickListener(ClickListener { this@BaseLoadAdapter.retry() })
            }
        }

    }
}
