/*
 * Shows locally stored roles in a two-column paged grid, hiding any role whose id is in the view
 * model's id list. initView sets the layout and spacing, then starts three collectors in
 * the view's lifecycleScope. Two of them refresh the adapter whenever a home-navigation or role-updated event
 * arrives, and the third feeds filtered paging data to the adapter. RoleAdapter binds each
 * RoleBean to a card, and taps on a card open the creation or preview screen with the role id.
 */
package app.character.create

import android.content.Intent
import android.content.res.Resources
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.filter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.GridSpacingDecoration
import app.init.NavigateHomeEvent
import app.init.RoleUpdatedEvent
import app.ui.HomeSubFragment.RoleTagAdapter
import app.ui.base.BaseViewModel
import app.ui.base.BaseLoadFragment
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.AdapterRoleNetGenerateBinding
import com.cyvirel.fantasy.ui.create.role.creation.CharacterCreationActivity
import com.cyvirel.fantasy.ui.create.role.sub.RolePreviewActivity
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.RoleBean
import com.cyvirel.fantasy_base.databinding.FragmentLoadBinding
import com.cyvirel.fantasy_base.ui.ContentStateManager
import event.bus.FlowBus
import image.blur.loadImage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import views.setOnClick

class RoleListLocalFragment : BaseLoadFragment<FragmentLoadBinding, RoleBean>() {
    /**
     * Scoped to this fragment by viewModels(); getDataSource returns this same instance, and the
     * paging collector in initView reads from it.
     */
    private val viewModel: RoleDataSource by viewModels()

    override fun initView() {
        binding.rv.layoutManager =
            GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
        // Both spacings turn 6 dp into whole pixels using the system density, adding 0.5 before
        // truncating so the result rounds to the nearest pixel; at density 2.75, 6 × 2.75 + 0.5 =
        // 17.0, giving 17 px.
        val spacing = GridSpacingDecoration(
            (Resources.getSystem().displayMetrics.density * 6 + 0.5f).toInt(),
            (6 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        )
        binding.rv.addItemDecoration(spacing)
        super.initView()
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished handler when a newer event arrives, and each
            // event asks the adapter to refresh its paged data.
            FlowBus.eventFlow<NavigateHomeEvent>().collectLatest {
                adapter.refresh()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            FlowBus.eventFlow<RoleUpdatedEvent>().collectLatest {
                adapter.refresh()
            }
        }

        // Hide roles whose id is in the view model's id list
        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits again whenever either the paging stream or the id list changes,
            // pairing the new value with the latest value of the other, so changing the ids
            // re-applies the filter; with ids [3, 7], roles 3 and 7 are dropped from every page.
            combine(
                getDataSource().pagingFlow(),
                getDataSource().hiddenIds
            ) { pagingData, ids ->
                pagingData.filter { data ->
                    data.id !in ids
                }
            }.collectLatest {
                // collectLatest cancels the previous submitData call when a newer filtered stream
                // arrives, so only the newest one is displayed.
                adapter.submitData(it)
            }
        }
    }
    override fun showEmptyState() {
        // The empty view's get-started action opens CharacterCreationActivity with an empty extras
        // bundle, so no role id is passed.
        binding.emptyContainer.setEmptyState(
            ContentStateManager.StateConfig(getString(R.string.no_rank), R.drawable.empty_message,
                getString(R.string.get_started),
                true) {
                val intent = Intent(context, CharacterCreationActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            },
            false
        )
    }
    /**
     * Two handlers are wired: itemClickListener, which the card's edit button fires, opens
     * CharacterCreationActivity, and the setOnItemClick handler opens RolePreviewActivity. Both
     * pass the role id under "ascd" and ignore null items.
     */
    override fun createAdapter() = RoleAdapter(RoleDiffCallback()).apply {
        itemClickListener = { item, _ ->
            item?.let {
                val intent = Intent(context, CharacterCreationActivity::class.java)
                intent.putExtras(bundleOf("ascd" to it.id))
                startActivity(intent)
            }
        }
        setOnItemClick { item, _ ->
            item?.let {
                if (it.createId > 0) {
                    val intent = Intent(context, RolePreviewActivity::class.java)
                    intent.putExtras(bundleOf("ascd" to it.id))
                    startActivity(intent)
                }else{
                    val intent = Intent(context, RolePreviewActivity::class.java)
                    intent.putExtras(bundleOf("ascd" to it.id))
                    startActivity(intent)
                }
            }
        }
    }
    override val submitsPages = false

    override fun getDataSource(): BaseViewModel<RoleBean> {
        return viewModel
    }
    override fun getEmptyContainer() = binding.emptyContainer
    override fun getRecyclerView(): RecyclerView {
        return binding.rv
    }

    override fun getRefreshLayout(): SwipeRefreshLayout? {
        return binding.srlRefresh
    }

    /**
     * Adapter for role cards.
     */
    class RoleAdapter(callback: DiffUtil.ItemCallback<RoleBean>) :
        BaseLoadAdapter<RoleBean, AdapterRoleNetGenerateBinding>(callback) {

        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }

        override fun bindViewWithHolderDetails(
            holder: BindingViewHolder,
            item: RoleBean?,
            binding: AdapterRoleNetGenerateBinding,
            position: Int
        ) {
            // A null item binds nothing, so the holder keeps whatever the previous bind set.
            if (item != null) {
                binding.ivImage.loadImage(item.cards.firstOrNull()?.localePath)
                binding.tvTitle.text = item.nickName
                binding.tvPic.text = item.cards.size?.toString()
                binding.tvHot.text = "0"
                binding.ivNsfw.visibility = if (item.nsfw) View.VISIBLE else View.GONE
                //描述，有人写就显示
                val introductionText = item.introduction
                binding.tvDesc.text = introductionText
                // The description and tag row are hidden when empty, so the card collapses instead
                // of leaving blank space.
                binding.tvDesc.visibility = if (item.introduction.isNotEmpty()) View.VISIBLE else View.GONE
                //标签,内容空就隐藏，有显示
                binding.rvTag.visibility = if (item.keywords.isNotEmpty()) View.VISIBLE else View.GONE
                binding.ivStatus.apply {
                    setImageResource(R.drawable.role_upload)
                }
                // Each bind with keywords creates a new RoleTagAdapter and a horizontal layout
                // manager; with no keywords, the row is only hidden and its old adapter stays.
                if(item.keywords.isNotEmpty()){
                    val tagAdapter = RoleTagAdapter()
                    binding.rvTag.layoutManager =
                        LinearLayoutManager(
                            binding.rvTag.context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    binding.rvTag.adapter = tagAdapter
                    tagAdapter.setItems(item.keywords)
                }
                // Stops the enclosing views from intercepting touches on the tag row, so
                // horizontal drags scroll the tags instead of being taken by the grid.
                binding.rvTag.setOnTouchListener { v, event ->
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    v.onTouchEvent(event)
                }
                //适配器的点击事件
                binding.root.setOnClick {
                    onItemClick?.invoke(item, position)
                }
                //编辑
                binding.tvEdit.setOnClick {
                    itemClickListener?.invoke(item, position)
                }
            }
        }
    }

}
