/*
 * On click, copies the bound task's ID as text to the clipboard, using the row's context for both
 * the clipboard and the success message.
 */
package app.imagegen.ui

import android.view.View
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.AdapterImgGenerateBinding
import app.util.ClipboardUtil
import com.cyvirel.fantasy_base.bean.ImageGenerationTask

/**
 * 任务复制ID点击事件监听
 */
internal class TaskCopyClickListener(
    private val task: ImageGenerationTask,
    private val binding: AdapterImgGenerateBinding
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // 复制任务ID到剪贴板
        ClipboardUtil.copyToClipboard(
            binding.root.context,
            task.taskId.toString(),
            binding.root.context.getString(R.string.copy_success)
        )
    }
}
