package app.imagegen.ui

import android.view.View
import com.cyvirel.fantasy_base.bean.ImageGenerationTask

/**
 * 任务次操作按钮点击事件监听
 */
internal class TaskSecondaryActionClickListener(
    private val adapter: CreatorImgFragment.CreatorAdapter,
    private val task: ImageGenerationTask,
    private val position: Int
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        // Does nothing when no onCreateClick callback is set; task and position are fixed at
        // construction.
        adapter.onCreateClick?.invoke(task, position)
    }
}
