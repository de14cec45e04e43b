/*
 * Shows one tab's roles as a two-column paged grid and configures RoleListViewModel's status and
 * privacy from its arguments before the base class setup runs. It also watches AIGenerationManager
 * in three ways: successful results show a toast, non-empty task lists redraw one grid item and
 * force the content state, and an empty task list reloads the grid when it holds no items. Tapping
 * an item opens a chat through ChatAiModel, and editing opens CharacterCreationActivity with the
 * role id. The empty state offers creating a role and the error state offers a retry.
 */
package app.character.create

import android.content.Intent
import android.content.res.Resources
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.GridSpacingDecoration
import app.ui.base.AppToasts
import app.ui.base.BaseLoadFragment
import app.ui.base.BaseViewModel
import com.fantasychat.withai.R
import com.cyvirel.fantasy.ui.create.role.creation.CharacterCreationActivity
import com.cyvirel.fantasy.ui.set.ReportActivity
import com.cyvirel.fantasy_base.bean.CharacterHistory
import com.cyvirel.fantasy_base.databinding.FragmentLoadBinding
import com.cyvirel.fantasy_base.ui.ContentStateManager
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class RoleListSubFragment :
    BaseLoadFragment<FragmentLoadBinding, CharacterHistory>() {

    /**
     * 1 审核中
     * 2 被驳回
     * 3 通过
     */
    private val initialType: Int? by lazy {
        // Position 0, missing arguments included, maps to null, so the request carries no status
        // filter. Positions 1 to 3 pass through unchanged.
        when (arguments?.getInt("mnas") ?: 0) {
            1 -> 1
            2 -> 2
            3 -> 3
            else -> null
        }
    }

    private val showAll by lazy {
        // Defaults to true without arguments. RoleTabFragment sets it to whether its own initial
        // tab argument was 0.
        arguments?.getBoolean("llkjk", true) ?: true
    }

    internal val viewModel: RoleListViewModel by viewModels<RoleListViewModel>()

    override fun initView() {
        // Both filters are assigned before super.initView() so they are already present for any
        // request the base class makes.
        viewModel.status = initialType
        viewModel.isPublic = showAll

        binding.rv.run {
            // 设置布局管理器
            layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false) // 每行显示2个
            // 添加间距装饰

            val spacingDp = 6f
            // Rounds 6dp to whole pixels. At density 2.75 this gives 6 × 2.75 + 0.5 = 17.0, so 17
            // px. It uses the system display metrics rather than this fragment's context.
            val spacingPx = (spacingDp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            addItemDecoration(
                GridSpacingDecoration(
                    spacing = spacingPx,
                    topSpacing = spacingPx
                )
            )
        }
        super.initView()


        viewLifecycleOwner.lifecycleScope.launch {
            // Only non-empty result lists reach the collector. Each SUCCESS item in a batch shows
            // its own toast, so two successes show two toasts.
            AIGenerationManager.results.filter { it.isNotEmpty() }.collect { data ->
                data.forEach { item ->
                    if (item.status == AIGenerationManager.AIGenerationStatus.SUCCESS) {
                        AppToasts.showStringRes(R.string.role_created_successfully)
                    }
                }
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            AIGenerationManager.tasks.filter { it.isNotEmpty() }.collect { data ->
                val firstPosition = data.indexOfFirst {
                    it.status == AIGenerationManager.AIGenerationStatus.SUCCESS
                }
                if (firstPosition >= 0) {
                    binding.rv.adapter?.notifyItemChanged(firstPosition, "update_image")
                }

                // Switches to the content state on every non-empty task list, even when the grid
                // itself has no items.
                binding.emptyContainer.showContent()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            AIGenerationManager.tasks.filter { it.isEmpty() }.collect {
                // A null adapter compares as null, not 0, so the refresh runs only when an
                // attached adapter is empty.
                if (binding.rv.adapter?.itemCount == 0) {
                    adapter.refresh()
                }
            }
        }
    }

    override fun getDataSource(): BaseViewModel<CharacterHistory> {
        return viewModel
    }

    override fun showEmptyState() {
        binding.emptyContainer.setEmptyState(
            ContentStateManager.StateConfig(
                message = getString(R.string.no_role),
                imageRes = R.drawable.empty_no_card,
                buttonText = getString(R.string.create_role),
                showRetryButton = true,
                retryAction = {
                    startActivity(Intent(context, CharacterCreationActivity::class.java).apply {
                        // The bundle is empty, so the activity receives neither the type nor the
                        // role_id extras that handleCharacterEdit sends.
                        putExtras(
                            bundleOf()
                        )
                    })
                }
            ),
            false
        )
        binding.emptyContainer.setErrorState(
            ContentStateManager.StateConfig(
                message = getString(R.string.no_net_work),
                imageRes = R.drawable.empty_net,
                buttonText = getString(R.string.retry),
                showRetryButton = true,
                retryAction = {
                    adapter.refresh()
                }
            )
        )
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.rv
    }

    override fun getRefreshLayout(): SwipeRefreshLayout {
        return binding.srlRefresh
    }

    override fun getEmptyContainer(): ContentStateManager {
        return binding.emptyContainer
    }

    private fun handleCharacterEdit(item: CharacterHistory?, position: Int) {
        // Null items are ignored. The position argument is never used here.
        item ?: return
        // Only the converted role's id reaches the activity, together with type 1; the role itself
        // waits in BotCache, where the activity reads it.
        val createData = item.asNew()
        lifecycleScope.launch {
            BotCache.save(createData)
            val intent = Intent(requireContext(), CharacterCreationActivity::class.java).apply {
                putExtra("type", 1)
                putExtra("role_id", createData.id)
            }
            startActivity(intent)
        }
    }

    private fun handleCharacterClick(item: CharacterHistory?, position: Int) {
        item ?: return
        val role = item.asNew()
        lifecycleScope.launch {
            // Resets the shared repository paging fields before ChatAiModel is constructed with
            // the activity and the converted role.
            CharacterRepository.currentPage = 0
            CharacterRepository.isReloadFinished = false
            ChatAiModel(
                requireActivity(),
                role = role
            )
        }
    }

    /**
     * Each adapter built here gets its edit and click callbacks bound to this fragment's handlers.
     */
    override fun createAdapter() = RoleHistoryAdapter().apply {
        onEdit = ::handleCharacterEdit
        onReport = ::handleCharacterReport
        setOnItemClick(::handleCharacterClick)
    }

    /**
     * 举报角色
     */
    private fun handleCharacterReport(item: CharacterHistory?, position: Int) {
        // Returns early on a null item. Otherwise it opens ReportActivity with the item's id as
        // its only extra.
        item ?: return
        val intent = Intent(context, ReportActivity::class.java).apply {
            putExtras(
                bundleOf(
                    "sadsdad" to item.id
                )
            )
        }
        startActivity(intent)
    }
}
