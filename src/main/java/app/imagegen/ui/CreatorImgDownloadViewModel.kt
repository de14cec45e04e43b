package app.imagegen.ui

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel2
import com.cyvirel.fantasy_base.bean.TaskImageDetails
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 创作图片下载界面的ViewModel类
 *
 * 负责处理图片下载相关的业务逻辑和数据管理
 */
class CreatorImgDownloadViewModel : BaseViewModel2() {
    /**
     * 任务详情流。
     */
    val requests = MutableSharedFlow<TaskImageDetails>(replay = 0)

    /**
     * 任务结果流。
     */
    val results = MutableSharedFlow<Boolean>(replay = 0)

    /**
     * Called when the task details request ends, with its failure or null; after a failure an
     * empty details object goes out on requests, so the screen leaves its loading state.
     */
    fun onRequestCompleted(cause: Throwable?) {
        if (cause != null) viewModelScope.launch { ImgDownloadEmitCoroutine(this@CreatorImgDownloadViewModel).run() }
    }
}
