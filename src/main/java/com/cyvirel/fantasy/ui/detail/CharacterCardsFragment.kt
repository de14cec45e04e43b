/*
 * Shows a user's character cards or moment cards in a two-column paged grid, chosen by the
 * "is_moment" argument. The fragment builds a RolePagedApi for that mode, combines its paging
 * stream with the ids in its card event stream, and submits only the cards not in that set to
 * CardAdapter. Tapping a card opens a preview over the loaded cards. Per-card buttons delete, hide
 * or report a card through the same view model. Empty and error placeholders offer a jump to
 * HomeActivity or a retry.
 */
package com.cyvirel.fantasy.ui.detail

import android.content.Intent
import android.content.res.Resources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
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
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.AdapterCharacterCardBinding
import com.cyvirel.fantasy.ui.HomeActivity
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.CardItem
import com.cyvirel.fantasy_base.bean.MomentItem
import com.cyvirel.fantasy_base.databinding.FragmentLoadBinding
import com.cyvirel.fantasy_base.ui.ContentStateManager
import image.blur.loadImage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import views.setOnClick
import character.detail.RolePagedApi
import app.dialog.GridSpacingDecoration
import app.dialog.showDialog

class CharacterCardsFragment : BaseLoadFragment<FragmentLoadBinding, MomentItem>() {

    override fun getRecyclerView(): RecyclerView = binding.rv

    override fun getRefreshLayout(): SwipeRefreshLayout = binding.srlRefresh

    override fun getEmptyContainer(): ContentStateManager = binding.emptyContainer

    /**
     * The factory reads isMoment, so the first access to viewModel also reads the fragment
     * arguments; it must not run before arguments are attached.
     */
    val viewModel: RolePagedApi by viewModels {
        viewModelFactory {
            initializer { RoleViewModelInitializer(this@CharacterCardsFragment)(this) }
        }
    }
    /**
     * Falls back to false when there are no arguments or the key is absent, so the fragment
     * defaults to character cards.
     */
    val isMoment by lazy { arguments?.getBoolean("is_moment", false) ?: false }

    override fun initView() {
        // Both gaps are 6 dp turned into pixels with rounding, using the system display density
        // rather than the context's; at density 3.0, 3.0 * 6 + 0.5 = 18.5 truncates to 18 px.
        getRecyclerView().addItemDecoration(
            GridSpacingDecoration(
                (Resources.getSystem().displayMetrics.density * 6 + 0.5f).toInt(),
                (6 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            )
        )
        getRecyclerView().layoutManager =
            GridLayoutManager(requireContext(), 2) // 设置每行显示2个item

        super.initView()
        // 监听卡片隐藏事件
        viewLifecycleOwner.lifecycleScope.launch {
            // combine re-emits whenever either the paging data or the card event set changes, so a
            // new event refilters the current pages locally without reloading them. collectLatest
            // cancels a submitData still in progress once a newer filtered page set arrives.
            viewModel.pagingFlow()
                .combine(viewModel.hiddenIds) { pagingData, hideEvent ->
                    pagingData.filter { !hideEvent.contains(it.cardId) }
                }
                .collectLatest { filteredData ->
                    adapter.submitData(filteredData)
                }
        }
    }

    override fun showEmptyState() {
        // The final true and false flags and the item count decide how the placeholder behaves,
        // which is set by ContentStateManager, not here.
        binding.emptyContainer.setEmptyState(
            ContentStateManager.StateConfig(
                if (isMoment) getString(R.string.no_moment) else getString(R.string.no_card),
                R.drawable.empty_no_card,
                getString(R.string.get_now),
                true
            ) {
                val fragment = this@CharacterCardsFragment
                // Opens HomeActivity with the extra "position" set to 1.
                val intent = android.content.Intent(fragment.context, HomeActivity::class.java)
                val arguments = androidx.core.os.bundleOf(
                    "position" to 1
                )
                intent.putExtras(arguments)
                fragment.startActivity(intent)
            },
            false
        )
        /**网络错误占位图，点击重试*/
        binding.emptyContainer.setErrorState(ContentStateManager.StateConfig(getString(R.string.no_net_work),
            R.drawable.empty_net,
            getString(R.string.retry),
            false) {
            // Retry reloads the list from the first page through the adapter's own refresh.
            adapter.refresh()
        })
    }


    override fun createAdapter(): BaseLoadAdapter<MomentItem, *> {
        val cardAdapter = CardAdapter()
        cardAdapter.onItemClick = { item, position ->
            val cards = cardAdapter.snapshot().mapNotNull { card ->
                card?.let { CardItem(it.imgUrl, it.cardId, 0, true, 0) }
            }.toMutableList()
            if (item != null) {
                CharacterCardPreviewActivity.launch(
                    requireActivity(),
                    item.roleId,
                    position,
                    isMoment,
                    cards
                )
            }
        }
        return cardAdapter
    }

    override val submitsPages = false

    override fun getDataSource(): BaseViewModel<MomentItem> {
        return viewModel
    }

    /**
     * 卡片列表适配器
     */
    inner class CardAdapter :
        BaseLoadAdapter<MomentItem, AdapterCharacterCardBinding>(object :
            DiffUtil.ItemCallback<MomentItem>() {
            /**
             * Cards count as the same item when their cardId matches, so DiffUtil can animate an
             * edit in place. Their contents are then compared with full equality.
             */
            override fun areItemsTheSame(
                oldItem: MomentItem,
                newItem: MomentItem
            ): Boolean {
                return oldItem.cardId == newItem.cardId
            }

            override fun areContentsTheSame(
                oldItem: MomentItem,
                newItem: MomentItem
            ): Boolean {
                return oldItem == newItem
            }
        }) {
        override fun bindViewWithHolderDetails(
            holder: BaseLoadAdapter.BindingViewHolder,
            data: MomentItem?,
            binding: AdapterCharacterCardBinding,
            position: Int,
        ) {
            data?.let { item ->
                binding.ivImage.loadImage(item.imgUrl)
                binding.ivImage.setOnClick {
                    // The holder's current adapter position is read at click time and passed to
                    // the preview as the start index.
                    val current = holder.bindingAdapterPosition
                    if (current != RecyclerView.NO_POSITION) {
                        onItemClick?.invoke(item, current)
                    }
                }
                binding.ivMoment.isVisible = isMoment
                binding.ivMoment.setOnClick {
                    // The button is hidden outside moment mode, and this check also keeps a click
                    // from doing anything there.
                    if (isMoment) {
                        val intent = Intent(context, MomentCardPreviewActivity::class.java)
                        intent.putExtras(bundleOf("task_item" to item))
                        startActivity(intent)
                    }
                }
                binding.ivDelete.setOnClick {
                    requireActivity().showDialog {
                        content = getString(R.string.delete_card)
                        // Moment cards go through deleteCard, other cards through hideCard, in
                        // both cases by cardId.
                        setPositiveButton {
                            //如果是朋友圈卡片点删除就走删除接口否则走隐藏接口
                            if (isMoment) {
                                viewModel.deleteCard(item.cardId)
                            } else {
                                viewModel.hideCard(item.cardId)
                            }
                        }
                    }
                }
                binding.tvReport.setOnClick {
                    requireActivity().showDialog {
                        content = getString(R.string.report_card_dialog_content)
                        // Reporting only runs after the user confirms in the dialog; the card
                        // stays in the list.
                        setPositiveButton { viewModel.reportCard(item.cardId) }
                    }
                }
            }
        }
    }
}
