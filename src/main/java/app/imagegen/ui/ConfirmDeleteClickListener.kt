package app.imagegen.ui

import android.view.View
import com.cyvirel.fantasy.databinding.AdapterImgGenerateBinding
import com.cyvirel.fantasy_base.bean.ImageGenerationTask
import kotlin.jvm.internal.Ref

/**
 * 确认删除任务点击事件监听
 */
internal class ConfirmDeleteClickListener(
    private val deleteConfirming: Ref.BooleanRef,
    private val binding: AdapterImgGenerateBinding,
    private val adapter: CreatorImgFragment.CreatorAdapter,
    private val task: ImageGenerationTask,
    private val position: Int
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // Leaves confirm mode before notifying, so the row is already reset when onDeleteClick
        // runs; nothing is reported if it is unset.
        deleteConfirming.element = false
        binding.deleteFrame.visibility = View.GONE
        adapter.onDeleteClick?.invoke(task, position)
    }
}
