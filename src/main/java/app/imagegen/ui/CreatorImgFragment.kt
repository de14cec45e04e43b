/*
 * Shows a paged list of image-generation tasks, narrowed to one status chosen from the fragment
 * arguments, and routes taps on each row to dialogs, toasts or other activities. initView gives
 * the view model its status and then subscribes to the paged task flow. That flow is combined with
 * the set of deleted task IDs, so removed rows drop out without a reload. CreatorAdapter binds
 * each row and hands its clicks to listener objects that receive the adapter, the task and the
 * position. The fragment fills the adapter's callback fields in createAdapter. A NavigateHomeEvent
 * on the FlowBus refreshes the list.
 */
package app.imagegen.ui

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.filter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.showDialog
import app.init.NavigateHomeEvent
import app.ui.base.AppToasts
import app.ui.base.BaseLoadFragment
import app.ui.base.BaseViewModel
import app.ui.base.LongClickHandler2
import views.ViewUtils
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.AdapterImgGenerateBinding
import com.cyvirel.fantasy.databinding.FragmentCreateImgTaskBinding
import com.cyvirel.fantasy.ui.create.img.CreatorImgActivity
import com.cyvirel.fantasy.ui.create.img.CreatorImgDownloadActivity
import com.cyvirel.fantasy.ui.set.ReportActivity
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.ImageGenerationTask
import com.cyvirel.fantasy_base.ui.ContentStateManager
import event.bus.FlowBus
import image.blur.loadImage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * 图片生成任务列表 Fragment
 */
class CreatorImgFragment : BaseLoadFragment<FragmentCreateImgTaskBinding, ImageGenerationTask>() {

    // 根据 arguments 返回不同的 status
    private val listType: Int? by lazy {
        // A missing argument reads as 0 and maps to null, meaning no status filter. Argument 2
        // maps to status 0, and any unknown value such as 5 maps to -1.
        when (arguments?.getInt("asdasasd") ?: 0) {
            0 -> null // 全部
            1 -> 1    // 成功
            2 -> 0    // 生成中
            else -> -1 // 默认
        }
    }

    internal val viewModel by viewModels<CreatorImgTaskViewModel>()

    /**
     * The lambdas set here are the adapter's callback fields; the adapter stays the one instance
     * that the base class uses as adapter.
     */
    override fun createAdapter() = CreatorAdapter(TaskDiffCallback()).apply {
        // Confirming the row's delete panel opens a delete confirmation dialog for that task.
        onDeleteClick = { task, _ ->
            requireActivity().showDialog(DeleteImageTaskAction(this@CreatorImgFragment, task))
        }
        onReportClick = { task, _ ->
            Intent(context, ReportActivity::class.java).apply {
                putExtras(bundleOf("sadsdad" to task.taskId))
            }.also {
                startActivity(it)
            }
        }
        // bundleOf only accepts types a Bundle can hold, so ImageGenerationTask must be Parcelable
        // or Serializable here.
        onCreateClick = { task, _ ->
            Intent(context, CreatorImgActivity::class.java).apply {
                putExtras(bundleOf("task" to task))
            }.also {
                startActivity(it)
            }
        }
        // A row tap is handled by status: 0 shows a progress toast, 1 opens the download screen
        // with the task, and every other value, -1 included, shows the failure toast.
        setItemClickListener { item, position ->
            when (item.taskStatus) {
                0 -> AppToasts.showMessage(this@CreatorImgFragment.getString(R.string.generate_progress))
                1 -> {
                    Intent(context, CreatorImgDownloadActivity::class.java).apply {
                        putExtras(bundleOf("asdasd" to item))
                    }.also {
                        startActivity(it)
                    }
                }

                else -> {
                    AppToasts.showMessage(this@CreatorImgFragment.getString(R.string.generate_fail))
                }
            }
        }
    }

    /**
     * This returns the same instance whose status initView sets, so the base class reads the
     * filtered view model.
     */
    override val submitsPages = false

    override fun getDataSource(): BaseViewModel<ImageGenerationTask> = viewModel

    override fun getEmptyContainer() = binding.emptyContainer

    override fun getRecyclerView() = binding.recyclerView

    override fun getRefreshLayout() = binding.swipeRefreshLayout

    override fun initView() {
        // The status is set before pagingFlow is requested below and before super.initView
        // runs, so both see the filter.
        viewModel.status = listType
        getRecyclerView().layoutManager = LinearLayoutManager(requireContext())
        // The banner is hidden for status 0 or 1 and shown for null (all) or -1. For example,
        // argument 0 gives null and the banner is visible.
        binding.notifyLayout.visibility =
            if (listType == 0 || listType == 1) View.GONE else View.VISIBLE
        // Closing only changes visibility, so the next initView recomputes it from listType and
        // the banner can show again.
        binding.closeButton.setOnClickListener(ViewUtils.ClickListener {
            binding.notifyLayout.visibility = View.GONE
        })
        super.initView()
        // 组合分页数据与已删除的 ID，过滤已删除 Item
        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits whenever either the page data or the deleted IDs change, so a deletion
            // filters the current pages at once. collectLatest cancels a submitData that is still
            // pending when newer data arrives.
            viewModel.pagingFlow().combine(viewModel.hiddenIds) { pagingData, deletedIds ->
                pagingData.filter { it.taskId !in deletedIds }
            }.collectLatest {
                adapter.submitData(it)
            }
        }
        // 收到事件后刷新列表
        viewLifecycleOwner.lifecycleScope.launch {
            // Every NavigateHomeEvent reloads the list from the start while the view's
            // lifecycleScope is active.
            FlowBus.eventFlow<NavigateHomeEvent>().collectLatest {
                adapter.refresh()
            }
        }

    }

    override fun showEmptyState() {
        // The empty state button opens the creator with empty extras, so no task is preset.
        binding.emptyContainer.setEmptyState(ContentStateManager.StateConfig(
            getString(R.string.no_rank),
            R.drawable.empty_message,
            getString(R.string.get_started),
            true,
            {
                Intent(context, CreatorImgActivity::class.java).apply {
                    putExtras(bundleOf())
                }.also {
                    startActivity(it)
                }
            }
        ), false)
        // The retry button is not visible, but its click would still call refresh.
        binding.emptyContainer.setErrorState(ContentStateManager.StateConfig(
            getString(R.string.no_net_work),
            R.drawable.empty_net,
            getString(R.string.retry),
            false,
            {
                adapter.refresh()
            }
        ))
    }

    class CreatorAdapter(diffCallback: DiffUtil.ItemCallback<ImageGenerationTask>) : BaseLoadAdapter<ImageGenerationTask, AdapterImgGenerateBinding>(diffCallback) {

        /**
         * Each callback receives the task and the bound position. It stays null until the fragment
         * assigns it, so the listener objects get the adapter rather than a copied lambda.
         */
        var onDeleteClick: ((ImageGenerationTask, Int) -> Unit)? = null
        var onReportClick: ((ImageGenerationTask, Int) -> Unit)? = null
        var onCreateClick: ((ImageGenerationTask, Int) -> Unit)? = null


        override fun bindViewWithHolderDetails(
            holder: BaseLoadAdapter.BindingViewHolder,
            item: ImageGenerationTask?,
            binding: AdapterImgGenerateBinding,
            position: Int
        ) {
            val task = item
            val adapterBinding = binding

            // With a null item nothing is rebound, so a recycled holder keeps the previous row's
            // text and image.
            task?.let {
                // A new flag is made on each bind and starts false. It is shared by the long-click
                // and delete listeners, so they all read and write the same value for this
                // binding.
                val isDelete = Ref.BooleanRef()
                val context = adapterBinding.root.context

                // taskType 0 or 2 shows the text label; any other value, such as 1, shows the
                // image label.
                adapterBinding.typeText.text = context.getString(
                    if (task.taskType != 0 && task.taskType != 2) R.string.type_img else R.string.type_text
                )
                adapterBinding.idText.text = task.taskId.toString()
                adapterBinding.numberText.text = task.taskCount.toString()
                adapterBinding.imageView.loadImage(task.taskImage, R.drawable.ic_head_holder)


                val stateLayout = adapterBinding.stateLayout
                val stateIcon = adapterBinding.stateIcon
                val stateText = adapterBinding.stateText
                // These use the same status codes as the fragment's row tap: 0 is generating, 1 is
                // success, anything else is failed.
                when(task.taskStatus) {
                    0 -> {
                        stateText.text = context.getString(R.string.generating)
                        stateIcon.setImageResource(R.drawable.iv_image_generate)
                        stateLayout.helper.setSolidColor(context.getColor(R.color.color_296FFC))
                    }
                    1 -> {
                        stateText.text = context.getString(R.string.success)
                        stateIcon.setImageResource(R.drawable.iv_image_success)
                        stateLayout.helper.setSolidColor(context.getColor(R.color.color_00CF0A))
                    }
                    else -> {
                        stateText.text = context.getString(R.string.failed)
                        stateIcon.setImageResource(R.drawable.iv_image_failed)
                        stateLayout.helper.setSolidColor(context.getColor(R.color.color_FF362B))
                    }
                }

                ViewUtils.setOnClick(adapterBinding.idText, TaskCopyClickListener(task, adapterBinding))

                ViewUtils.setOnClick(adapterBinding.reportText, TaskActionClickListener(this@CreatorAdapter, task, position))

                ViewUtils.setOnClick(adapterBinding.editText, TaskSecondaryActionClickListener(this@CreatorAdapter, task, position))

                // Because isDelete was just created, the delete overlay is always hidden after a
                // bind. Only the handlers holding this flag can show it again.
                adapterBinding.deleteFrame.visibility = if (isDelete.element) View.VISIBLE else View.GONE
                ViewUtils.setOnClick(adapterBinding.deleteFrame, DismissDeleteClickListener(isDelete, adapterBinding))

                // Confirming a delete gets the flag, the binding, the adapter, the task and the
                // position.
                ViewUtils.setOnClick(adapterBinding.deleteLayout, ConfirmDeleteClickListener(isDelete, adapterBinding, this@CreatorAdapter, task, position))

                ViewUtils.setOnClick(adapterBinding.contentLayout, ItemClickListener(this@CreatorAdapter, task, position))

                // A long press on the whole row goes to LongClickHandler with the same flag and
                // binding as the delete listeners.
                adapterBinding.root.setOnLongClickListener(LongClickHandler2(isDelete, adapterBinding))
            }
        }

    }
}
