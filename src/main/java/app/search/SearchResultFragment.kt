/*
 * Shows paged search results in a three-column grid with swipe refresh and an empty state. It
 * shares SearchViewModel with its activity, so a search started there reaches this fragment
 * through searchSignal. Each true signal refreshes the adapter and shows loading, and
 * BaseLoadFragment pages data through dataSource.
 */
package app.search

import android.content.res.Resources
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.base.BaseLoadFragment
import app.ui.base.BaseViewModel
import com.fantasychat.withai.R
import com.cyvirel.fantasy.ui.detail.CharacterDetailActivity
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.CharacterBean
import com.cyvirel.fantasy_base.databinding.FragmentLoadBinding
import com.cyvirel.fantasy_base.ui.ContentStateManager
import app.dialog.GridSpacingDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchResultFragment : BaseLoadFragment<FragmentLoadBinding, CharacterBean>() {
    /**
     * The view model is scoped to the activity, so this fragment and the search screen read the
     * same keyword and signal.
     */
    private val viewModel by activityViewModels<SearchViewModel>()
    override fun getRecyclerView(): RecyclerView = binding.rv
    override fun getRefreshLayout(): SwipeRefreshLayout = binding.srlRefresh
    override fun getEmptyContainer(): ContentStateManager = binding.emptyContainer
    override fun getDataSource(): BaseViewModel<CharacterBean> = viewModel

    override fun initView() {
        binding.rv.layoutManager = GridLayoutManager(context, 3)
        // 6dp spacing in both directions
        val spacing = 6f
        // Converts 6dp to pixels with rounding. For example, at density 3.0 this gives 6 × 3 + 0.5
        // = 18.5, which truncates to 18px.
        binding.rv.addItemDecoration(
            GridSpacingDecoration(
                (Resources.getSystem().displayMetrics.density * spacing + 0.5f).toInt(),
                (spacing * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
            )
        )
        // The layout manager and decoration are set before the base setup runs.
        super.initView()
        viewLifecycleOwner.lifecycleScope.launch {
            // Only a true signal triggers a reload. collectLatest drops any handling that is still
            // running when a newer signal arrives.
            viewModel.searchSignal.collectLatest { if (it) { adapter.refresh(); getEmptyContainer().showLoading() } }
        }
    }

    override fun createAdapter(): BaseLoadAdapter<CharacterBean, *> =
        CharacterResultAdapter().apply { onItemClick = { bean, _ -> bean?.let { CharacterDetailActivity.start(requireActivity(), it.id) } } }

    /**
     * The empty state's button goes back through the dispatcher, so any registered back callbacks
     * still run.
     */
    override fun showEmptyState() = binding.emptyContainer.setEmptyState(
        ContentStateManager.StateConfig(getString(R.string.no_search), R.drawable.empty_search, getString(R.string.go_back), true) { requireActivity().onBackPressedDispatcher.onBackPressed() },
        false)
}
