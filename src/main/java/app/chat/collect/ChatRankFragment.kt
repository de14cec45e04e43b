/*
 * The third page of the chat list: the favour rank, a paged list of characters shown by
 * ChatRankAdapter (the first three rows get their medal and colours). Tapping a row opens the chat
 * with that character, passing its id under "id"; when the rank is empty, the button leads to the
 * home screen's second tab.
 */
package app.chat.collect

import android.content.Intent
import android.content.res.Resources
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.GridSpacingDecoration
import app.ui.base.BaseLoadFragment
import app.ui.base.BaseViewModel
import com.fantasychat.withai.R
import com.cyvirel.fantasy.ui.HomeActivity
import com.cyvirel.fantasy.ui.chat.MsgActivity
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.ChatMsgListBean
import com.cyvirel.fantasy_base.databinding.FragmentLoadBinding
import com.cyvirel.fantasy_base.ui.ContentStateManager

/**
 * Fills in BaseLoadFragment's hooks: views come from the shared FragmentLoadBinding, rows from
 * ChatRankViewModel, and the adapter is built in createAdapter. The view model is scoped to the
 * activity, so other fragments of the same activity share it, and it outlives this fragment.
 */
class ChatRankFragment : BaseLoadFragment<FragmentLoadBinding, ChatMsgListBean>() {

    private val viewModel: ChatRankViewModel by activityViewModels()

    override fun initView() {
        // Converts dp to px, rounding to the nearest pixel: at density 3.0, 6 dp gives 6*3+0.5 =
        // 18.5, which truncates to 18 px, and 0 dp gives 0. It uses the system display's density,
        // not the fragment's context.
        getRecyclerView().addItemDecoration(
            GridSpacingDecoration(
                (0 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                (6 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            )
        )
        getRecyclerView().layoutManager = LinearLayoutManager(requireContext())
        super.initView()
    }

    override fun showEmptyState() {
        // Both the empty state and the network error state are set each time this runs.
        binding.emptyContainer.setEmptyState(
            ContentStateManager.StateConfig(
                getString(R.string.no_rank),
                R.drawable.empty_message,
                getString(R.string.get_started),
                true
            ) {
                // Starts a new HomeActivity instead of going back, so it lands on the second tab
                // whatever screen lies beneath.
                startActivity(Intent(context, HomeActivity::class.java).apply {
                    putExtras(bundleOf("position" to 1))
                })
            }, false
        )
        binding.emptyContainer.setErrorState(
            ContentStateManager.StateConfig(
                getString(R.string.no_net_work),
                R.drawable.empty_net,
                getString(R.string.retry),
                true
            ) { adapter.refresh() }
        )
    }

    override fun createAdapter(): BaseLoadAdapter<ChatMsgListBean, *> {
        return ChatRankAdapter(ChatMsgDiffCallback()).apply {
            // Only the item is used; the position is ignored. Each tap starts a new MsgActivity
            // for that character's id.
            setItemClickListener { item, _ ->
                startActivity(Intent(context, MsgActivity::class.java).apply {
                    putExtras(bundleOf("id" to item.id))
                })
            }
        }
    }

    /**
     * Hands the activity-scoped view model to the base class as its page source.
     */
    override fun getDataSource(): BaseViewModel<ChatMsgListBean> = viewModel

    override fun getEmptyContainer(): ContentStateManager = binding.emptyContainer

    override fun getRecyclerView(): RecyclerView = binding.rv

    override fun getRefreshLayout(): SwipeRefreshLayout = binding.srlRefresh
}
