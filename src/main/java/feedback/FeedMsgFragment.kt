/*
 * Shows a paged list of feedback messages, hiding any whose id appears in the view model's
 * hiddenIds, and lets the user open a message or delete it. initView combines the view model's
 * paging flow with hiddenIds, so a change to either re-filters the page data before the adapter
 * gets it. A second collector refreshes the adapter on each refreshEvents emission. Deleting takes
 * a long press to reveal the delete panel, a tap on it, a confirmation dialog, then the delete
 * request and removeItem on the view model.
 */
package feedback

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.filter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.coroutine.launchSafely
import app.dialog.showDialog
import app.net.service.ApiClient
import app.ui.base.BaseLoadFragment
import app.ui.base.BaseViewModel
import views.setOnClick
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.AdapterFeedMsgBinding
import com.cyvirel.fantasy.ui.set.FeedMsgDetailActivity
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.FeedMsgList
import com.cyvirel.fantasy_base.databinding.FragmentLoadBinding
import com.cyvirel.fantasy_base.ui.ContentStateManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class FeedMsgFragment :
    BaseLoadFragment<FragmentLoadBinding, FeedMsgList>() {
    /**
     * Scoped to the host activity, so this instance is shared with anything else in that activity
     * that asks for it, and it outlives this fragment's view.
     */
    private val viewModel by activityViewModels<FeedMsgViewModel>()

    override fun initView() {
        binding.rv.layoutManager = LinearLayoutManager(context)
        super.initView()
        // Runs on the view lifecycle, so both collectors stop when the view is destroyed. combine
        // re-emits with the latest value of each flow. For example, hiddenIds containing 5 and a
        // page of ids 4, 5, 6 hands the adapter only 4 and 6.
        viewLifecycleOwner.lifecycleScope.launch {
            val dataFlow = viewModel.pagingFlow()
            val hiddenIdsFlow = viewModel.hiddenIds

            // Drop items whose ids are in the hidden list before showing them
            dataFlow.combine(hiddenIdsFlow) { pagingData, hiddenIds ->
                pagingData.filter { feedMsgList ->
                    !hiddenIds.contains(feedMsgList.id)
                }
            }.collectLatest {
                // collectLatest cancels a submitData still in progress as soon as a newer filtered
                // value arrives.
                adapter.submitData(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.refreshEvents.collectLatest {
                adapter.refresh()
            }
        }
    }

    /**
     * The empty state's button leaves the screen through the back dispatcher rather than
     * reloading; the error state's action is an adapter refresh.
     */
    override fun showEmptyState() {
        binding.emptyContainer.setEmptyState(
            ContentStateManager.StateConfig(
                message = getString(R.string.no_message),
                imageRes = R.drawable.empty_gems,
                buttonText = getString(R.string.go_back),
                showRetryButton = true,
                retryAction = {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            ),
            false
        )

        binding.emptyContainer.setErrorState(
            ContentStateManager.StateConfig(
                message = getString(R.string.no_net_work),
                imageRes = R.drawable.empty_net,
                buttonText = getString(R.string.retry),
                showRetryButton = false,
                retryAction = {
                    adapter.refresh()
                }
            )
        )
    }

    /**
     * False here because initView's own collector submits the filtered paging data to the adapter.
     */
    override val submitsPages = false

    override fun getDataSource(): BaseViewModel<FeedMsgList> = viewModel

    /**
     * Rows are matched by id, and a matched row is redrawn only when == reports a difference.
     */
    override fun createAdapter() = FeedMsgAdapter(object : DiffUtil.ItemCallback<FeedMsgList>() {
        override fun areItemsTheSame(
            oldItem: FeedMsgList,
            newItem: FeedMsgList
        ) = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: FeedMsgList,
            newItem: FeedMsgList
        ) = oldItem == newItem
    }).apply {
        setOnItemClick { item, _ ->
            item?.let {
                val intent = Intent(context, FeedMsgDetailActivity::class.java)
                // The whole item goes to the detail screen under the key "detail", so its type
                // must be one that bundleOf accepts.
                val bundle = bundleOf("detail" to it)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        onDeleteClick = { item, _ ->
            requireActivity().showDialog {
                content = getString(R.string.msg_delete)
                setPositiveButton {
                    // Launched in viewModelScope, so the request continues after confirmation even
                    // if this view is destroyed. removeItem runs only if feedMsgDeleteApi returns
                    // without throwing.
                    viewModel.viewModelScope.launchSafely {
                        val deleteIds = mapOf("id" to item.id)
                        ApiClient.botApi.feedMsgDeleteApi(deleteIds)
                        viewModel.removeItem(item.id)
                    }
                }
            }
        }
    }

    override fun getEmptyContainer(): ContentStateManager = binding.emptyContainer

    override fun getRecyclerView(): RecyclerView = binding.rv

    override fun getRefreshLayout(): SwipeRefreshLayout = binding.srlRefresh

    class FeedMsgAdapter(
        diffUtil: DiffUtil.ItemCallback<FeedMsgList>
    ) : BaseLoadAdapter<FeedMsgList, AdapterFeedMsgBinding>(diffUtil) {
        /**
         * Set by the fragment; while it is null, tapping the delete panel only hides it.
         */
        var onDeleteClick: ((FeedMsgList, Int) -> Unit)? = null
        override fun bindViewWithHolderDetails(
            holder: BaseLoadAdapter.BindingViewHolder,
            item: FeedMsgList?,
            binding: AdapterFeedMsgBinding,
            position: Int
        ) {
            item?.let {
                binding.content.isSelected = item.hasRead
                binding.time.text = item.formatMessageTime()
                binding.title.text = item.title
                binding.desc.text = item.content
                // A fresh local on each bind, so a recycled row always starts with its delete
                // panel hidden.
                var isItemRevealed = false
                binding.delete.apply {
                    isVisible = isItemRevealed
                    // Tapping the revealed delete view only hides it and deletes nothing.
                    setOnClick {
                        isItemRevealed = false
                        this.isVisible = false
                    }
                }
                // Hides the panel, then passes the item and the position captured at bind time to
                // onDeleteClick.
                binding.deleteContainer.setOnClick {
                    isItemRevealed = false
                    binding.delete.isVisible = false

                    // Deletion goes through onDeleteClick, which the fragment turns into a
                    // confirmation dialog. The long press itself only reveals the panel.
                    this.onDeleteClick?.invoke(item, position)
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                binding.root.setOnLongClickListener {
                    isItemRevealed = true
                    binding.delete.isVisible = true
                    true
                }
            }

        }
    }
}
