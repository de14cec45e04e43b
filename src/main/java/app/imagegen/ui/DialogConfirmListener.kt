package app.imagegen.ui

import android.app.Dialog
import androidx.lifecycle.viewModelScope
import app.coroutine.launchSafely
import com.cyvirel.fantasy_base.bean.ImageGenerationTask

/**
 * 对话框确认事件监听
 */
internal class DialogConfirmListener(
    private val fragment: CreatorImgFragment,
    private val task: ImageGenerationTask
) : Function1<Dialog, Unit> {

    override fun invoke(p1: Dialog) {
        with(fragment.viewModel) {
            val taskId = task.taskId
            // The dialog argument is unused; deletion runs in the view model's viewModelScope and is
            // cancelled with it.
            viewModelScope.launchSafely {
                TaskDeleteCoroutine(taskId, this@with).run()
            }
        }
    }
}
