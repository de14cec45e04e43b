/*
 * Shows a paged list of chat history in a RecyclerView, fed by a view model shared with the host
 * activity, with a dismissible notice banner above it. initView sets up the list and the banner,
 * calls the base setup, and then starts coroutines bound to the view lifecycle. These coroutines
 * refresh the adapter on bus events and submit paging data with hidden ids filtered out. Item taps
 * open the message screen or an action dialog, and showEmptyState configures the empty and error
 * views.
 */
package app.chat.collect

import android.content.res.Resources
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.filter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import views.ViewUtils
import app.init.HomeEvent
import app.init.QueryEvent
import app.init.RefreshEvent
import app.config.AppSettings
import app.dialog.GridSpacingDecoration
import app.dialog.showDialog
import app.ui.base.BaseLoadFragment
import app.ui.base.BaseViewModel
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.FragmentChatHistoryBinding
import com.cyvirel.fantasy.ui.HomeActivity
import com.cyvirel.fantasy.ui.chat.MsgActivity
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.ChatMsgListBean
import com.cyvirel.fantasy_base.ui.ContentStateManager
import event.bus.FlowBus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import android.content.Intent

class ChatHistoryFragment : BaseLoadFragment<FragmentChatHistoryBinding, ChatMsgListBean>() {

    /**
     * Scoped to the activity, so a change to hiddenIds made through the same activity's instance
     * reaches this list.
     */
    private val viewModel by activityViewModels<ChatHistoryFetcher>()
    override val submitsPages = false

    override fun initView() {
        // Converts dp to pixels by rounding. At density 3.0 the second value is 6*3+0.5=18.5,
        // which truncates to 18 px, and the first is 0.
        getRecyclerView().addItemDecoration(
            GridSpacingDecoration(
                (0 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                (6 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            )
        )
        getRecyclerView().layoutManager = LinearLayoutManager(requireContext())
        // A null config or null notice becomes an empty string, which keeps the banner hidden.
        val notice=AppSettings.appConfig?.appNotice.orEmpty()
        binding.contentTextView.text =notice
        binding.closeButton.setOnClickListener(ViewUtils.ClickListener {
            // Remembers the dismissed text in memory and in storage, so the banner stays hidden
            // until the notice text changes.
            AppSettings.noticeContent=notice
            AppSettings.getStorage().put(notice, "notice_content")
            binding.notifyLayout.visibility = View.GONE
        })
        // Visible only when there is a notice and it differs from the last dismissed one.
        binding.notifyLayout.visibility =
            if (notice.isEmpty() || AppSettings.noticeContent == notice) View.GONE else View.VISIBLE
        super.initView()
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous handler if another event arrives. The spinner is
            // turned on before refreshing so the reload shows progress.
            FlowBus.eventFlow<RefreshEvent>().collectLatest {
                binding.srlRefresh.isRefreshing = true
                adapter.refresh()
            }
            }

        viewLifecycleOwner.lifecycleScope.launch {
            FlowBus.eventFlow<QueryEvent>().collectLatest {
                // Reloads without forcing the refresh spinner.
                adapter.refresh()
            }
        }

        // combine emits again whenever either the paging data or hiddenIds changes, so hiding an
        // id re-filters the loaded pages without a network reload. For example, with ids {5} an
        // item with id 5 is dropped. collectLatest cancels an unfinished submitData when newer
        // data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            // hide chats whose ids are in the view model's deleted list
            viewModel.pagingFlow()
                .combine(viewModel.hiddenIds) { data, ids -> data.filter { !ids.contains(it.id) } }
                .collectLatest {
                    adapter.submitData(it)
                }
        }


        viewLifecycleOwner.lifecycleScope.launch{
            FlowBus.eventFlow<RefreshEvent>().collectLatest {
                binding.srlRefresh.isRefreshing = true
                adapter.refresh()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch{
            FlowBus.eventFlow<HomeEvent>().collectLatest {
            }
        }

    }

    /**
     * In the empty state, the button opens HomeActivity with extra position 1. The error state's
     * action refreshes the adapter.
     */
    override fun showEmptyState() {
        binding.emptyContainer.setEmptyState(
            config = ContentStateManager.StateConfig(
                message = getString(R.string.no_rank),
                imageRes = R.drawable.empty_message,
                buttonText = getString(R.string.get_started),
                showRetryButton = true,
                retryAction = {
                    val intent = Intent(context, HomeActivity::class.java)
                    intent.putExtras(bundleOf("position" to 1))
                    startActivity(intent)
                }),false)
        binding.emptyContainer.setErrorState(
            config = ContentStateManager.StateConfig(
                message = getString(R.string.no_net_work),
                imageRes = R.drawable.empty_net,
                buttonText = getString(R.string.retry),
                showRetryButton = false,
                retryAction = { adapter.refresh() }))
    }

    override fun createAdapter(): BaseLoadAdapter<ChatMsgListBean, *> {
        return ChatHistoryAdapter().apply {
                // clickHandler opens an action dialog built from this fragment and the tapped
                // item.
                clickHandler = { data, _ ->
                    requireActivity().showDialog(
                        ChatItemClickAction(
                            this@ChatHistoryFragment,
                            data
                        )
                    )
                }
            // A plain item click opens MsgActivity, passing the item id under the key "id".
            setItemClickListener { data, _ ->
                startActivity(Intent(context, MsgActivity::class.java).apply {
                    putExtras(bundleOf("id" to data.id))
                })
            }
        }
    }

    /**
     * The base class loads pages through this shared view model.
     */
    override fun getDataSource(): BaseViewModel<ChatMsgListBean> = viewModel

    override fun getEmptyContainer(): ContentStateManager = binding.emptyContainer

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun getRefreshLayout(): SwipeRefreshLayout = binding.srlRefresh
}
