/*
 * Shows the paged gems transaction list, fed by the activity-scoped GemsListLoadViewModel that the
 * time and type dialogs also change. BaseLoadFragment loads pages through getDataSource and the
 * adapter from createAdapter. Each refresh event from the view model shows the spinner, scrolls to
 * the top and reloads the adapter from the first page. showEmptyState sets up both the empty view,
 * whose button goes back, and the network-error view, whose button reloads.
 */
package gems

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.base.BaseLoadFragment
import app.ui.base.BaseViewModel
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.AdapterOrderFeedbackBinding
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.GemsListBean
import com.cyvirel.fantasy_base.bean.TransactionType
import com.cyvirel.fantasy_base.databinding.FragmentLoadBinding
import com.cyvirel.fantasy_base.ui.ContentStateManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GemsListFragment : BaseLoadFragment<FragmentLoadBinding, GemsListBean>() {

    private val viewModel by activityViewModels<GemsListLoadViewModel>()

    override fun initView() {
        binding.rv.layoutManager = LinearLayoutManager(context)
        super.initView()

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        // Because the flow has no replay, a refresh emitted while no view is collecting is not
        // delivered here.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collectLatest {
                getRefreshLayout().isRefreshing = true
                // Jumps to the top so that results for a new filter are seen from their first row.
                getRecyclerView().scrollToPosition(0)
                adapter.refresh()
            }
        }
    }

    override fun showEmptyState() {
        binding.emptyContainer.setEmptyState(
            ContentStateManager.StateConfig(
                getString(R.string.no_gems_list),
                R.drawable.empty_gems,
                getString(R.string.go_back),
                true
            ) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            },
            false
        )

        binding.emptyContainer.setErrorState(
            ContentStateManager.StateConfig(
                getString(R.string.no_net_work),
                R.drawable.empty_net,
                getString(R.string.retry),
                false
            ) {
                // Retrying reloads through the adapter and does not emit a new refresh event.
                adapter.refresh()
            }
        )
    }

    override fun createAdapter(): BaseLoadAdapter<GemsListBean, *> {
        return GemsListAdapter(GemsListDiffCallback())
    }

    override fun getDataSource(): BaseViewModel<GemsListBean> {
        return viewModel
    }

    override fun getEmptyContainer(): ContentStateManager {
        return binding.emptyContainer
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.rv
    }

    override fun getRefreshLayout(): SwipeRefreshLayout {
        return binding.srlRefresh
    }

    /**
     * Binds one transaction row; a null item, such as a placeholder, leaves the row as it was.
     */
    class GemsListAdapter(callback: DiffUtil.ItemCallback<GemsListBean>) :
        BaseLoadAdapter<GemsListBean, AdapterOrderFeedbackBinding>(callback) {
        override fun bindViewWithHolderDetails(
            holder: BindingViewHolder,
            item: GemsListBean?,
            binding: AdapterOrderFeedbackBinding,
            position: Int
        ) {
            item?.let {
                // The row type is resolved from the raw type id, and it supplies the title string
                // resource.
                val type = TransactionType.fromId(it.type)

                binding.apply {
                    tvTitle.apply {
                        text = it.msg
                        setText(type.contentResId)
                    }
                    tvTime.text = it.cTime
                    tvPoint.apply {
                        text = it.displayText
                        // Marks gains only: for example, num 5 is selected, while num 0 or -3 is
                        // not.
                        isSelected = it.num > 0
                    }
                }
            }
        }
    }
}
