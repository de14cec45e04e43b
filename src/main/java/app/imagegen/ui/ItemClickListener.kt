package app.imagegen.ui

import android.view.View
import com.cyvirel.fantasy_base.bean.ImageGenerationTask
import kotlin.jvm.functions.Function1

/**
 * 项目点击事件监听
 */
internal class ItemClickListener(
    private val listeners: TaskAdapter.Listeners,
    private val task: ImageGenerationTask,
    private val position: Int
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // Does nothing when itemClickListener is unset; the position passed is the one captured at
        // construction.
        listeners.itemClickListener?.invoke(task, position)
    }
}
