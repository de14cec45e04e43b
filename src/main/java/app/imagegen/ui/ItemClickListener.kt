/*
 * Forwards a row click to the adapter's itemClickListener with the task and position fixed at
 * construction; does nothing if it is unset.
 */
package app.imagegen.ui

import android.view.View
import com.cyvirel.fantasy_base.bean.ImageGenerationTask

/**
 * 项目点击事件监听
 */
internal class ItemClickListener(
    private val adapter: CreatorImgFragment.CreatorAdapter,
    private val task: ImageGenerationTask,
    private val position: Int
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        adapter.itemClickListener?.invoke(task, position)
    }
}
