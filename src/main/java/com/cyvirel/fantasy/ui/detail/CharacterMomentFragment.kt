/*
 * Shows a character's moment cards in a two-column paged grid, where a tap opens a card preview
 * and the delete icon removes a card. The view model is shared at activity scope and built with
 * the bot_id argument. It supplies a paging flow and a set of excluded ids. initView combines the
 * two so that excluded cards are filtered out before each page list reaches the adapter. Item taps
 * turn the adapter's loaded snapshot into CardItem objects for CharacterCardPreviewActivity, and
 * delete taps pass the card id to viewModel.deleteMoment.
 */
package com.cyvirel.fantasy.ui.detail

import android.content.res.Resources
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.paging.filter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.base.BaseLoadFragment
import app.ui.base.BaseViewModel
import views.ViewUtils
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.AdapterMomentCardBinding
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.CardItem
import com.cyvirel.fantasy_base.bean.MomentItem
import com.cyvirel.fantasy_base.databinding.FragmentLoadBinding
import com.cyvirel.fantasy_base.ui.ContentStateManager
import app.dialog.GridSpacingDecoration
import image.blur.loadImage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import character.detail.CharacterMomentLoadViewModel

class CharacterMomentFragment : BaseLoadFragment<FragmentLoadBinding, MomentItem>() {

    /**
     * activityViewModels shares one instance with the host activity, and the factory runs only
     * when none exists yet. So bot_id is read from this fragment's arguments only on first
     * creation, and missing arguments or a missing key give 0.
     */
    private val viewModel by activityViewModels<CharacterMomentLoadViewModel> {
        viewModelFactory {
            initializer {
                CharacterMomentLoadViewModel(arguments?.getInt("bot_id", 0) ?: 0)
            }
        }
    }

    /**
     * These overrides hand the shared view model and the layout's views to BaseLoadFragment, which
     * drives loading, refresh and empty/error display with them.
     */
    override val submitsPages = false

    override fun getDataSource(): BaseViewModel<MomentItem> = viewModel
    override fun getEmptyContainer(): ContentStateManager = binding.emptyContainer
    override fun getRecyclerView(): RecyclerView = binding.rv
    override fun getRefreshLayout(): SwipeRefreshLayout = binding.srlRefresh

    override fun initView() {
        // Dp values are converted with the system density and rounded by adding 0.5 and
        // truncating. For example, at density 3, 6 dp gives 18.5, which becomes 18 px, while the 0
        // dp spacing always gives 0.
        getRecyclerView().addItemDecoration(
            GridSpacingDecoration(
                spacing = (0 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                topSpacing = (6 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            )
        )
        getRecyclerView().layoutManager = GridLayoutManager(requireContext(), 2)
        super.initView()
        // combine re-emits when either flow changes, so a new hiddenIds set re-filters the
        // current paging data without reloading it. collectLatest cancels a still-suspended
        // submitData when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingFlow()
                .combine(viewModel.hiddenIds) { pagingData, excludedIds ->
                    pagingData.filter {
                        // Cards whose id is in the excluded set are dropped; for example, an
                        // excluded set of {7} hides card 7.
                        it.cardId !in excludedIds
                    }
                }.collectLatest {
                    adapter.submitData(it)
                }
        }

    }

    /**
     * The empty state's action does nothing. The network-error retry calls adapter.refresh, which
     * reloads from the paging source.
     */
    override fun showEmptyState() {
        //为空的状态
        val emptyState = ContentStateManager.StateConfig(
            getString(R.string.no_moment_card),
            R.drawable.empty_no_card,
            getString(R.string.get_started),
            false,
            retryAction = {}
        )
        binding.emptyContainer.setEmptyState(emptyState, true)
        //网络错误的状态
        val netError = ContentStateManager.StateConfig(
            getString(R.string.no_net_work),
            R.drawable.empty_net,
            getString(R.string.retry),
            false,
            retryAction = {
                adapter.refresh()
            }
        )
        binding.emptyContainer.setErrorState(netError)
    }

    override fun createAdapter(): BaseLoadAdapter<MomentItem, *> {
        return MomentCardAdapter(MomentDiffCallback()).apply {
            onItemClick = { item, position ->
                item?.let {
                    // snapshot holds only the currently loaded, already filtered items, and
                    // mapNotNull skips unloaded null slots. Each item becomes a CardItem with
                    // fixed 0, true, 0 for the remaining fields.
                    val cards = adapter.snapshot().mapNotNull {
                        it?.let { moment ->
                            CardItem(
                                moment.imgUrl,
                                moment.cardId,
                                0,
                                true,
                                0
                            )
                        }
                    }
                    CharacterCardPreviewActivity.launch(
                        requireActivity(),
                        viewModel.roleId,
                        position,
                        true,
                        cards.toMutableList()
                    )
                }
            }
            onDeleteClick = { item, _ ->
                item?.let {
                    // Deletion is delegated to the view model by card id.
                    viewModel.deleteMoment(it.cardId)
                }
            }
        }
    }

    /**
     * Binds each moment card's image, its column-dependent margins, and its two tap handlers.
     */
    class MomentCardAdapter(diff: DiffUtil.ItemCallback<MomentItem>) :
        BaseLoadAdapter<MomentItem, AdapterMomentCardBinding>(diff) {

        /**
         * This is the delete-icon callback, kept separate from the base adapter's onItemClick.
         */
        var onDeleteClick: ((MomentItem?, Int) -> Unit)? = null

        override fun bindViewWithHolderDetails(
            holder: BaseLoadAdapter.BindingViewHolder,
            data: MomentItem?,
            binding: AdapterMomentCardBinding,
            position: Int
        ) {
            data?.let {
                binding.ivImage.loadImage(it.imgUrl)
                // With a span count of 2, parity gives the column: position 0 is left and position
                // 1 is right. The left column gets 10 dp start and 5 dp end, and the right gets 5
                // dp start and 10 dp end. This leaves 10 dp at both outer edges and 5 + 5 = 10 dp
                // between cards.
                val isLeftColumn = position % 2 == 0
                // Both branches set both margins, so a recycled view that moves to the other
                // column keeps no stale margin. Reassigning layoutParams makes the view lay out
                // again with the new values.
                binding.root.layoutParams =
                    (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        if (isLeftColumn) {
                            marginStart = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                            marginEnd = (5 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        } else {
                            marginStart = (5 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                            marginEnd = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        }
                    }
                // Listeners are recreated on every bind so they capture this item; the card tap
                // reads the holder's position when it happens.
                binding.root.setOnClickListener(ViewUtils.ClickListener { _ ->
                    val currentPosition = holder.bindingAdapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        onItemClick?.invoke(it, currentPosition)
                    }
                })
                binding.ivDelete.setOnClickListener(ViewUtils.ClickListener { _ ->
                    onDeleteClick?.invoke(it, position)
                })
            }
        }


    }


}
