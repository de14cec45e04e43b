/*
 * Shows a two-column grid of paged card moments from an activity-scoped view model and hides any
 * moment whose card id is in the view model's hidden set. BaseLoadFragment drives loading through
 * getDataSource, createAdapter and the container getters. initView feeds the adapter from a
 * combined flow of paging data and hidden ids. Tapping an image opens the card detail screen, and
 * the empty state links back to the home screen.
 */
package character.detail

import android.content.Intent
import android.content.res.Resources
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.filter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.GridSpacingDecoration
import app.ui.base.BaseLoadFragment
import app.ui.base.BaseViewModel
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.AdapterCharacterContainerCardBinding
import com.cyvirel.fantasy.ui.HomeActivity
import com.cyvirel.fantasy.ui.detail.CharacterCardsDetailActivity
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.MomentItem
import com.cyvirel.fantasy_base.databinding.FragmentLoadBinding
import com.cyvirel.fantasy_base.ui.ContentStateManager
import image.blur.loadImage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import views.ViewUtils.ClickListener

class CharacterCardsContainerFragment : BaseLoadFragment<FragmentLoadBinding, MomentItem>() {

    /**
     * Scoped to the activity, so fragments of the same activity share this list and its hidden
     * ids.
     */
    private val viewModel by activityViewModels<PageListApi>()
    override fun initView() {
        // Converts 6dp to pixels with rounding using the system density; for example, density 3
        // gives 6 × 3 + 0.5 = 18.5, which truncates to 18.
        binding.rv.addItemDecoration(
            GridSpacingDecoration(
                (Resources.getSystem().displayMetrics.density * 6f + 0.5f).toInt(),
                (6f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            )
        )
        binding.rv.layoutManager = GridLayoutManager(requireContext(), 2)
        super.initView()

        // 使用 Flow 组合订阅
        viewLifecycleOwner.lifecycleScope.launch {
            // 先过滤卡片ID，再提交数据
            combine(
                viewModel.pagingFlow(),       // 分页数据源
                viewModel.hiddenIds          // 需排除的卡片ID
            ) { pagingData, cards ->
                pagingData.filter {
                    // The filter runs again whenever either flow emits, so a change to the hidden
                    // ids is applied to the latest paging data. collectLatest drops an unfinished
                    // submit when newer filtered data arrives.
                    !cards.contains(it.cardId)
                }
            }.collectLatest { filteredData ->
                adapter.submitData(filteredData)
            }
        }
    }

    override fun showEmptyState() {
        binding.emptyContainer.setEmptyState(
            ContentStateManager.StateConfig(
                getString(R.string.no_card),
                R.drawable.empty_no_card,
                getString(R.string.get_now),
                true
            ) {
                // The "get now" action opens HomeActivity with position 1 in its extras.
                startActivity(Intent(context, HomeActivity::class.java).apply {
                    putExtras(bundleOf("position" to 1))
                })
            },
            false
        )
        // The retry action on the network error state refreshes the paging adapter.
        binding.emptyContainer.setErrorState(
            ContentStateManager.StateConfig(

                getString(R.string.no_net_work),
                R.drawable.empty_net,
                getString(R.string.retry),
                false
            ) { adapter.refresh() }

        )
    }

    override fun createAdapter(): BaseLoadAdapter<MomentItem, *> {
        val adapter = CharacterCardAdapter(MomentDiffCallback())
        // Null items open nothing; a non-null item is passed whole in the extras under "moment".
        adapter.setOnItemClick { item, _ ->
            if (item != null) {
                startActivity(Intent(context, CharacterCardsDetailActivity::class.java).apply {
                    putExtras(bundleOf("moment" to item))
                })
            }
        }
        return adapter
    }

    /**
     * initView submits the filtered paging data to the adapter itself.
     */
    override val submitsPages = false

    override fun getDataSource(): BaseViewModel<MomentItem> {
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

    inner class CharacterCardAdapter(diffCallback: DiffUtil.ItemCallback<MomentItem>) :
        BaseLoadAdapter<MomentItem, AdapterCharacterContainerCardBinding>(diffCallback) {
        override fun bindViewWithHolderDetails(
            holder: BindingViewHolder,
            item: MomentItem?, binding: AdapterCharacterContainerCardBinding, position: Int
        ) {
            if (item != null) {
                binding.ivFilter.loadImage(item.imgUrl)
                // Only the image is clickable; it passes the bound item and position to the click
                // handler set in createAdapter.
                binding.ivFilter.setOnClickListener(ClickListener {
                    onItemClick?.invoke(item, position)
                })
                binding.tvName.text = item.name
            }
        }
    }
}
