package app.imagegen.ui

import app.ui.base.BaseViewModel2
import com.cyvirel.fantasy_base.bean.TaskImageDetails
import kotlinx.coroutines.flow.MutableSharedFlow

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
    val results = MutableSharedFlow<TaskImageDetails?>(replay = 0)
}
