/*
 * Shows one tab of character cards in a paged, pull-to-refresh list whose data comes from
 * HomeSubViewModel, with the tab id read from the "tab" argument. The base load fragment gets the
 * view model, swipe layout, RecyclerView, empty container and adapter through the overrides.
 * initView sets the tab id, layout and spacing before calling super. Each card binds its name,
 * counts and tags, sets click handlers, and flips its collect state when a matching
 * CollectChangedEvent arrives. The host HomeViewModel's refresh flow scrolls to the top and
 * reloads, and RefreshEvent2 rebinds every card.
 */
package app.ui

import android.content.res.Resources
import android.icu.text.DecimalFormat
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import views.ViewUtils.ClickListener
import event.bus.FlowBus
import app.dialog.GridSpacingDecoration
import app.init.CollectChangedEvent
import app.init.RefreshEvent2
import app.touch.TouchConsumer
import app.ui.base.BaseLoadFragment
import app.ui.base.BaseViewModel
import app.ui.base.RecyclerViewAdapter
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.AdapterHomeListBinding
import com.cyvirel.fantasy.databinding.AdapterHomeTagBinding
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.CharacterBean
import com.cyvirel.fantasy_base.databinding.FragmentLoadBinding
import com.cyvirel.fantasy_base.ui.ContentStateManager
import image.blur.loadImage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeSubFragment : BaseLoadFragment<FragmentLoadBinding, CharacterBean>() {
    /**
     * Scoped to this fragment, so each tab instance keeps its own list data and rId.
     */
    val viewModel: HomeSubViewModel by viewModels()
    /**
     * Shared with the hosting activity and used for tab-wide refresh signals and the empty-state
     * button.
     */
    private val activityViewModel: HomeViewModel by activityViewModels()
    /**
     *
     * 获取数据源.
     *
     */
    override fun getDataSource(): BaseViewModel<CharacterBean>? {
        return viewModel
    }

    override fun getEmptyContainer(): ContentStateManager {
        return binding.emptyContainer
    }

    /**
     *
     * 获取SwipeRefreshLayout.
     *
     */
    override fun getRefreshLayout(): SwipeRefreshLayout {
        return binding.srlRefresh
    }
    /**
     *
     * 获取RecyclerView.
     *
     */
    override fun getRecyclerView(): RecyclerView {
        return binding.rv
    }




    /**
     *
     * 创建适配器.
     *
     */

    override fun createAdapter(): BaseLoadAdapter<CharacterBean, *> {
        return HomeSubAdapter(this@HomeSubFragment)
    }

    class HomeSubAdapter( private val mFragment: HomeSubFragment) :
        BaseLoadAdapter<CharacterBean, AdapterHomeListBinding>(
            object : DiffUtil.ItemCallback<CharacterBean>() {
                override fun areItemsTheSame(
                    oldItem: CharacterBean,
                    newItem: CharacterBean
                ): Boolean {
                    // Rows count as the same card when ids match, so DiffUtil keeps a card in
                    // place when only its fields change.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: CharacterBean,
                    newItem: CharacterBean
                ): Boolean {
                    // Relies on CharacterBean equality, so any changed field rebinds the card.
                    return oldItem == newItem
                }
            }
        ) {
        private val viewType = 0
        private val collectJobs = mutableMapOf<AdapterHomeListBinding, Job>()

        override fun bindViewWithHolderDetails(
            holder: BindingViewHolder,
            item: CharacterBean?,
            binding: AdapterHomeListBinding,
            position: Int
        ) {
            // Collects until the card is rebound or the fragment's view is destroyed. A matching id inverts
            // the collect button's selected state rather than reading a new value from the event.
            collectJobs.remove(binding)?.cancel()
            collectJobs[binding] = mFragment.viewLifecycleOwner.lifecycleScope.launch {
                FlowBus.eventFlow<CollectChangedEvent>()
                    .collectLatest {
                        if (item!=null&&it.id ==item.id) {

                            binding.collect.isSelected = !binding.collect.isSelected

                        }

                    }

            }
            item?.let {
                binding.filter.loadImage(it.avatar["url"],set = PlaceholderLoader.placeholderLoader)

                binding.title.text =it.name
                binding.pic.text =it.cardNum .toString()
                // Counts under 1000 show as they are. Larger counts are scaled and formatted with
                // "0.##", which keeps at most two decimals and drops trailing zeros: 1500 shows
                // 1.5K, 2000 shows 2K, and 2345678 shows 2.35M.
                binding.hot.text = if (it.collectNum < 1000) {
                    it.collectNum.toString()
                } else if (it.collectNum < 1000000) {
                    DecimalFormat("0.##").format(it.collectNum.toFloat() / 1000) + "K"
                } else {
                    DecimalFormat("0.##").format(it.collectNum.toFloat() / 1000000) + "M"
                }
                // Only type 1 shows the nsfw view; every other type hides it.
                binding.nsfw.visibility = if (it.type == 1) View.VISIBLE else View.GONE
                binding.desc.visibility =  if (it.personality.isNotEmpty()) View.VISIBLE else View.GONE
                binding.desc.text = it.personality
                binding.tags.visibility =  if (it.roleTag.isNotEmpty()) View.VISIBLE else View.GONE
                binding.collect.isSelected = it.isCollect
                binding.collect.setOnClickListener(ClickListener(CollectRobotClick(it,mFragment)))
                binding.chat.setOnClickListener(ClickListener(OpenChatClick(it,mFragment)))

                // A new horizontal tag adapter is built on each bind. Tags come from each map's
                // "tag_name" key, and maps without that key are skipped.
                if (it.roleTag.isNotEmpty()) {
                    val tagAdapter = RoleTagAdapter()
                    binding.tags.layoutManager = LinearLayoutManager(binding.tags.context,RecyclerView.HORIZONTAL,false)
                    binding.tags.adapter = tagAdapter
                    val tagNames= mutableListOf<String>()
                    it.roleTag.forEach {map->
                        map["tag_name"]?.let { tag ->
                            tagNames.add(tag)
                        }
                    }
                    tagAdapter.setItems(tagNames)

                }

              binding.tags.setOnTouchListener(TouchConsumer(1))
                binding.root.setOnClickListener(ClickListener(DetailClick(it,mFragment)))
            }

        }



    }

    class RoleTagAdapter :
        RecyclerViewAdapter<String, AdapterHomeTagBinding>(null) {
        override fun bindItem(
            holder: BindingViewHolder,
            item: String?,
            binding: AdapterHomeTagBinding,
            position: Int
        ) {
            item?.let {
                // The tag is shown with a leading "#", and tapping it starts SearchTagClick with
                // the bare tag.
                binding.tag.text ="#$it"
                binding.root.setOnClickListener(ClickListener(SearchTagClick(item,binding)))
            }

        }


    }

    override fun showEmptyState() {
        // Shows the no-search text and image. Its button launches setPosition on the activity view
        // model's scope.
        binding.emptyContainer.setEmptyState(
            ContentStateManager.StateConfig(
                getString(R.string.no_search),
                R.drawable.empty_search,
                getString(R.string.go_back),
                true
            ) {
                activityViewModel.viewModelScope.launch {

                    activityViewModel.setPosition()

                }
            },
            false
        )
    }

    override fun initView() {

        // getInt returns 0 when the key is absent, and the safe call gives null only when the
        // fragment has no arguments.
        viewModel.rId = arguments?.getInt("tab")

        val layoutManager = LinearLayoutManager(requireContext())

        binding!!.rv.layoutManager =layoutManager
        // Converts 6 dp to pixels with rounding: at density 3.0, 6*3+0.5 = 18.5, which truncates
        // to 18. The value uses the system display metrics, not the fragment's context.
        val spacingInPixels = (6 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        val gridSpacing = (6 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

        val itemDecoration = GridSpacingDecoration(
            spacing = spacingInPixels,
            topSpacing = gridSpacing,
        )
        binding!!.rv.addItemDecoration(itemDecoration)
        // The layout manager, decoration and rId are all set before the base setup runs.
        super.initView()
        viewLifecycleOwner.lifecycleScope.launch {
            // Each tab refresh signal scrolls to the top, shows content in place of any empty
            // state and reloads the paged data. collectLatest drops a pending handler when a newer
            // signal arrives.
            activityViewModel.refreshTabsFlow.collectLatest {
                binding.rv.scrollToPosition(0)
                binding.emptyContainer.showContent()
                adapter?.refresh()



            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view lifecycle, so collection stops when the view is destroyed. Every
            // event rebinds all cards.
            FlowBus.eventFlow<RefreshEvent2>()
                .collectLatest {
                    adapter.notifyDataSetChanged()
                }

        }


    }

}
