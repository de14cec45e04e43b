package app.imagegen.ui

import android.app.Dialog
import androidx.lifecycle.viewModelScope
import com.cyvirel.fantasy_base.bean.ImageGenerationTask
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1

/**
 * 对话框确认事件监听
 */
internal class DialogConfirmListener(
    private val adapter: TaskAdapter,
    private val task: ImageGenerationTask
) : Function1<Dialog, Unit> {

    override fun invoke(p1: Dialog) {
        with(adapter.source()) {
            val taskId = task.taskId
            // The dialog argument is unused; deletion runs in the source's viewModelScope and is
            // cancelled with it.
            viewModelScope.launch {
                deleteTask(taskId)
            }
        }
    }
}
