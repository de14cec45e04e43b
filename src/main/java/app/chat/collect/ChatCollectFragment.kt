/*
 * Shows a vertical, paged list of chat messages that comes from a ChatCollectViewModel shared
 * across the activity, and drops any item whose id is in the view model's hiddenIds before the
 * adapter receives it. BaseLoadFragment gets the adapter, data source, list, refresh layout and
 * empty view through the getter overrides below. All collectors run in viewLifecycleOwner's scope,
 * so they stop when the view is destroyed. Tapping a row opens MsgActivity for that item, and the
 * adapter's clickHandler opens an action dialog instead.
 */
package app.chat.collect

import android.content.Intent
import android.content.res.Resources
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.filter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.GridSpacingDecoration
import app.dialog.showDialog
import app.init.ChatEvent
import app.init.ChatRefreshEvent
import app.init.RefreshEvent
import app.init.SecondChatRefreshEvent
import app.ui.base.BaseLoadFragment
import app.ui.base.BaseViewModel
import com.fantasychat.withai.R
import com.cyvirel.fantasy.ui.HomeActivity
import com.cyvirel.fantasy.ui.chat.MsgActivity
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.ChatMsgListBean
import com.cyvirel.fantasy_base.databinding.FragmentLoadBinding
import com.cyvirel.fantasy_base.ui.ContentStateManager
import event.bus.FlowBus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ChatCollectFragment : BaseLoadFragment<FragmentLoadBinding, ChatMsgListBean>() {

    /**
     * Scoped to the activity, so other screens in the same activity share this instance and its
     * hiddenIds.
     */
    private val viewModel: ChatCollectViewModel by activityViewModels()
    /**
     * Set to false because this fragment submits the filtered paging data itself in initView.
     */
    override val submitsPages = false

    override fun initView() {
        // Converts dp to pixels with rounding. At density 2.0 the 6 dp spacing becomes 6*2+0.5 =
        // 12.5, which truncates to 12 px, and the 0 dp spacing stays 0.
        getRecyclerView().addItemDecoration(
            GridSpacingDecoration(
                (0 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                (6 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            )
        )
        getRecyclerView().layoutManager = LinearLayoutManager(requireContext())
        super.initView()
        viewLifecycleOwner.lifecycleScope.launch {
            FlowBus.eventFlow<RefreshEvent>().collectLatest {
                // A RefreshEvent does not come from a swipe, so the spinner is turned on by hand
                // before reloading.
                binding.srlRefresh.isRefreshing = true
                adapter.refresh()
            }
        }
        // combine emits again whenever either flow changes, so a new hiddenIds set re-filters the
        // current pages without reloading them. collectLatest drops an unfinished submitData when
        // newer data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            // Hide items whose ids are in knownIds before submitting the page data
            viewModel.pagingFlow().combine(viewModel.hiddenIds) { data, ids ->
                data.filter { !ids.contains(it.id) }
            }.collectLatest { data ->
                adapter.submitData(data)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            FlowBus.eventFlow<ChatEvent>().collectLatest { }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // This event and SecondChatRefreshEvent reload the list without turning on the refresh
            // spinner.
            FlowBus.eventFlow<ChatRefreshEvent>().collectLatest {
                adapter.refresh()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            FlowBus.eventFlow<SecondChatRefreshEvent>().collectLatest {
                adapter.refresh()
            }
        }
    }

    override fun showEmptyState() {

        binding.emptyContainer.setEmptyState(
            ContentStateManager.StateConfig(
                message = getString(R.string.no_rank),
                imageRes = R.drawable.empty_message,
                buttonText = getString(R.string.get_started),
                showRetryButton = true
            ) { ->
                startActivity(Intent(context, HomeActivity::class.java).apply {
                    putExtras(bundleOf("position" to 1))
                })
            }, false)
    }

    override fun createAdapter(): BaseLoadAdapter<ChatMsgListBean, *> {
        return ChatHistoryAdapter().apply {
            // The second callback argument is ignored. The dialog gets this fragment and the
            // clicked item.
            clickHandler = { it, _ ->
                requireActivity().showDialog(ChatItemClickAction(this@ChatCollectFragment, it))
            }
            setItemClickListener { t, position ->
                startActivity(Intent(this@ChatCollectFragment.context, MsgActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "id" to t.id
                        )
                    )
                })

            }
        }
    }

    override fun getDataSource(): BaseViewModel<ChatMsgListBean> {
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

}
