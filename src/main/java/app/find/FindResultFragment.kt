/*
 * Shows character results in a three-column grid, with loading, paging and pull-to-refresh driven
 * by BaseLoadFragment. BaseLoadFragment draws its data from the activity-scoped FindListViewModel.
 * initView sets the layout and spacing, then calls super.initView(). After that it publishes the
 * scroll state and reloads the adapter on InitEvent or on any value from refreshFlow.
 * showEmptyState sets up the empty and error views, and createAdapter sends item clicks to the
 * detail screen.
 */
package app.find

import android.content.res.Resources
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.search.CharacterResultAdapter
import app.coroutine.CoroutineLauncher
import event.bus.FlowBus
import app.dialog.GridSpacingDecoration
import app.init.InitEvent
import app.ui.base.BaseLoadFragment
import app.ui.base.BaseViewModel
import com.fantasychat.withai.R
import com.cyvirel.fantasy.ui.detail.CharacterDetailActivity
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.CharacterBean
import com.cyvirel.fantasy_base.databinding.FragmentLoadBinding
import com.cyvirel.fantasy_base.ui.ContentStateManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FindResultFragment :
    BaseLoadFragment<FragmentLoadBinding, CharacterBean>() {

    private val viewModel: FindListViewModel by activityViewModels()

    override fun initView() {

        binding.rv.layoutManager = GridLayoutManager(context, 3)

        // Both gaps are 6 dp rounded to pixels using the system density. At density 2.75 that is
        // 6*2.75+0.5 = 17.0, giving 17 px.
        val itemDecoration = GridSpacingDecoration(
            (Resources.getSystem().displayMetrics.density * 6 + 0.5f).toInt(),
            (6 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        )

        binding.rv.addItemDecoration(itemDecoration)
        super.initView()


        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Emits true while dragging or settling and false once idle. tryEmit cannot block
                // inside this callback.
                super.onScrollStateChanged(recyclerView, newState)
                // 当滚动停止时（newState == RecyclerView.SCROLL_STATE_IDLE）
                viewModel.scrollFlow.tryEmit(newState != RecyclerView.SCROLL_STATE_IDLE)
            }
        })

        // The outer coroutine only starts collection, and launchIn ties it to the view's
        // lifecycleScope. Every InitEvent reloads the list.
        CoroutineLauncher.launch(viewLifecycleOwner.lifecycleScope) {
            FlowBus.eventFlow<InitEvent>()
                .onEach {
                    adapter.refresh()
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        CoroutineLauncher.launch(viewLifecycleOwner.lifecycleScope) {
            viewModel.refreshFlow.collectLatest{
                // The spinner is turned on by hand because this reload comes from refreshFlow, not
                // from a swipe.
                binding.srlRefresh.isRefreshing=true
                adapter.refresh()
            }
        }

    }

    /**
     * Both states are only configured here. show = false keeps the empty view hidden. Its button
     * leaves through the back dispatcher, while the error state holds a reload action but has
     * showRetryButton false.
     */
    override fun showEmptyState() {
        binding.emptyContainer.setEmptyState(
            config = ContentStateManager.StateConfig(
                message = getString(R.string.no_search),
                imageRes = R.drawable.empty_search,
                buttonText = getString(R.string.go_back),
                showRetryButton = true,
                retryAction = {
                    requireActivity().onBackPressedDispatcher.onBackPressed()

                },

                ), show = false,

            )


        binding.emptyContainer
            .setErrorState(
                config = ContentStateManager.StateConfig(
                    message = getString(R.string.no_net_work),
                    imageRes = R.drawable.empty_net,
                    buttonText = getString(R.string.retry),
                    showRetryButton = false,
                    retryAction = {
                        adapter.refresh()

                    },

                    )


            )
    }

    override fun createAdapter(): BaseLoadAdapter<CharacterBean, out ViewBinding> {
        return CharacterResultAdapter().apply {

            // Null items are ignored. Otherwise the item's id opens CharacterDetailActivity.
            setOnItemClick { t, _ ->

                t?.let {
                    CharacterDetailActivity.start(requireActivity(), it.id)
                }
            }
        }
    }

    /**
     * Pages come from FindListViewModel.requestApi, the shared instance that also carries
     * refreshFlow and scrollFlow.
     */
    override fun getDataSource(): BaseViewModel<CharacterBean> = viewModel

    override fun getEmptyContainer(): ContentStateManager = binding.emptyContainer

    override fun getRecyclerView(): RecyclerView = binding.rv

    override fun getRefreshLayout(): SwipeRefreshLayout = binding.srlRefresh


}
