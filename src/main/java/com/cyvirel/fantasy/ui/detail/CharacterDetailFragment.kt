/*
 * Shows a character's cards as a two-column paged grid in which locked cards are blurred and show
 * their cost. CharacterCardLoader, built from the "bot_id" argument, is the base load fragment's
 * data source. Tapping an unlocked card opens the preview, and tapping a locked card starts
 * CardClickCoroutine. Unlock ids observed through FlowBus set isUnlock on loaded items in
 * place, then the whole grid is redrawn.
 */
package com.cyvirel.fantasy.ui.detail

import android.content.Intent
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.coroutine.CoroutineLauncher
import event.bus.FlowBus
import app.dialog.GridSpacingDecoration
import app.init.IntListHolder
import app.ui.base.BaseLoadFragment
import app.ui.base.BaseViewModel
import views.ViewUtils.ClickListener
import character.detail.CardClickCoroutine
import character.detail.CharacterCardLoader
import character.detail.CharacterDetailViewModel
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.AdapterDetailCardBinding
import com.cyvirel.fantasy.ui.HomeActivity
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.CardItem
import com.cyvirel.fantasy_base.databinding.FragmentLoadBinding
import com.cyvirel.fantasy_base.ui.ContentStateManager
import image.blur.loadBlurred
import image.blur.loadImage

class CharacterDetailFragment :
    BaseLoadFragment<FragmentLoadBinding, CardItem>() {

    /**
     * Stored in the activity's view model store, so fragments in the same activity share one
     * loader. The factory reads "bot_id" (0 when absent) only when the loader is first created,
     * and later fragments reuse that instance whatever their own argument.
     */
    private val botViewModel by createViewModelLazy(
        CharacterCardLoader::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        {
            InitializerViewModelFactoryBuilder().apply {
                addInitializer(CharacterCardLoader::class) {
                    CharacterCardLoader(
                        arguments?.getInt ("bot_id", 0) ?: 0,
                    )
                }
            }.build()
        }
    )


    /**
     * Uses the activity's default factory and store, so this is the same instance the activity
     * itself holds.
     */
    internal val characterDetailViewModel by createViewModelLazy(
        CharacterDetailViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras},
        { requireActivity().defaultViewModelProviderFactory }
    )

    override fun initView() {
        // Spacing is given in dp and converted to pixels with rounding, so at density 3, 6 dp
        // becomes 6*3+0.5 = 18.5, truncated to 18 px.
        getRecyclerView().addItemDecoration(
            GridSpacingDecoration(
                (0 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                (6 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            )
        )
        // Two spans: CardAdapter's margin logic treats even positions as the start column.
        getRecyclerView().layoutManager = GridLayoutManager(requireContext(), 2)
        super.initView()
        // Marks the cards reported as unlocked in the loaded list
        CoroutineLauncher.launch(scope = lifecycleScope ,context = null ,
            block = {
                FlowBus.eventFlow<IntListHolder>().collect { intListHolder ->
                    for (unlockId in intListHolder.ids) {
                        // Items are changed in place in the paging snapshot, not resubmitted, so
                        // only the full notifyDataSetChanged makes the rows rebind. The check
                        // costs ids × loaded items, for example 3 ids over 40 cards is 120
                        // comparisons, and the grid redraws after every emission even if no id
                        // matched.
                        adapter.snapshot().forEach { model ->
                            if (model != null && model.id == unlockId) model.isUnlock = true
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        )
    }

    override fun showEmptyState() {
        // The empty-state action opens HomeActivity with "position" 1.
        binding.emptyContainer.setEmptyState(
            ContentStateManager.StateConfig(
                getString(R.string.no_rank), R.drawable.empty_message,
                getString(R.string.get_started), true
            ) {
                val intent = Intent(context, HomeActivity::class.java)
                intent.putExtras(bundleOf("position" to 1))
                startActivity(intent)
            }, true
        )
        // The error-state retry calls adapter.refresh(), which drops the loaded pages and reloads
        // from the first.
        binding.emptyContainer.setErrorState(
            ContentStateManager.StateConfig(
                getString(R.string.no_net_work), R.drawable.empty_net,
                getString(R.string.retry), false
            ) {
                adapter.refresh()
            }
        )
    }

    override fun createAdapter(): BaseLoadAdapter<CardItem, *> {
        // Cards are matched by id, and contents are compared with equals, so any changed field
        // rebinds that card.
        return CardAdapter(object : DiffUtil.ItemCallback<CardItem>() {
            override fun areItemsTheSame(oldItem: CardItem, newItem: CardItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: CardItem, newItem: CardItem): Boolean {
                return oldItem == newItem
            }
        }).apply {
            // Taps on null items do nothing.
            onItemClick = { item, position ->
                if (item != null) {
                    if (item.isUnlock) {
                        // Copies each loaded card, keeping only its URL and id with fixed values
                        // for the other fields, and skips null slots.
                        val list = ArrayList<CardItem>()
                        adapter.snapshot().forEach {
                            val card = it?.let {
                                CardItem(
                                    it.cardUrl ,
                                    it.id ,
                                    0 ,
                                    true ,
                                    0 ,
                                )
                            }
                            if (card != null) {
                                list.add(card)
                            }
                        }
                        list.toList()
                        // The preview receives the loaded, non-null items from snapshot().items
                        // and the tapped adapter position.
                        CharacterCardPreviewActivity.launch(
                            requireActivity(),
                            botViewModel.botId,
                            position,
                            false,
                            adapter.snapshot().items
                        )
                    } else {
                        // Launched on lifecycleScope, so the locked-card flow is cancelled when
                        // the fragment is destroyed.
                        CoroutineLauncher.launch(lifecycleScope, null) { CardClickCoroutine(this@CharacterDetailFragment, item).run() }
                    }
                }
            }
        }
    }

    override fun getDataSource(): BaseViewModel<CardItem> = botViewModel

    override fun getEmptyContainer(): ContentStateManager = binding.emptyContainer

    override fun getRecyclerView(): RecyclerView = binding.rv

    override fun getRefreshLayout(): SwipeRefreshLayout = binding.srlRefresh

    /**
     * Unlocked cards show the clear image. Locked cards show a blurred image with lock and diamond
     * badges, plus labels for intimacy and point costs.
     */
    class CardAdapter(
        obj: DiffUtil.ItemCallback<CardItem>
    ) : BaseLoadAdapter<CardItem, AdapterDetailCardBinding>(obj) {

        override fun bindViewWithHolderDetails(
            holder: BaseLoadAdapter.BindingViewHolder,
            model: CardItem?,
            view: AdapterDetailCardBinding,
            position: Int,
        ) {
            if (model != null) {
                // The lock and diamond badges are shown together, and only on locked cards.
                view.lock.visibility = if (model.isUnlock) View.GONE else View.VISIBLE
                view.diamond.visibility = if (model.isUnlock) View.GONE else View.VISIBLE
                if (model.isUnlock) {
                    view.image.loadImage(
                        model.cardUrl
                    )
                } else {
                    view.image.loadBlurred(model.cardUrl)
                }
                // Each cost label is hidden when its value is 0 or less. The "or" label appears
                // only when both costs are positive, so intimacy 50 and point 0 shows just the
                // intimacy label.
                view.hotText.text = "${model.intimacyValue}"
                view.hotText.visibility = if (model.intimacyValue > 0) View.VISIBLE else View.GONE

                view.diamondText.text = "${model.point}"
                view.diamondText.visibility = if (model.point > 0) View.VISIBLE else View.GONE

                view.orText.visibility = if (model.intimacyValue > 0 && model.point > 0) View.VISIBLE else View.GONE

                // The listener is replaced on every bind and captures this model and position, so
                // a recycled view reports its current item.
                view.root.setOnClickListener(ClickListener {
                    onItemClick?.invoke(model, position)
                })

                // Outer margins are 10 dp and inner margins are 5 dp. At density 2, an even
                // position gets start 20 px and end 10 px. The root must already have
                // MarginLayoutParams, or the cast throws.
                view.root.layoutParams =
                    (view.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        if (position % 2 == 0) {
                            marginStart = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                            marginEnd = (5 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        } else {
                            marginStart = (5 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                            marginEnd = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        }
                    }
            }
        }
    }
}
