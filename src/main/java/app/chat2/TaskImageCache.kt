/*
 * Holds app-wide maps keyed by task id for moment image lists and bot ids, plus a shared flow that
 * broadcasts image-list updates. postImageListUpdate looks up the task's bot id inside lock, then
 * emits the list together with that bot id, which may be null.
 */
package app.chat2

import android.util.SparseBooleanArray
import com.cyvirel.fantasy_base.bean.ChatMomentImage
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 朋友圈生成任务图片缓存.
 */
internal object TaskImageCache {

    val taskSet: SparseBooleanArray = SparseBooleanArray()
    /**
     * 线程安全锁.
     */
    val lock = Any()
    val pendingTaskImagesFlows = LinkedHashMap<Int, MutableSharedFlow<List<ChatMomentImage>>>()

    val taskJobs = LinkedHashMap<Int, Job>()
    val taskBotIds = LinkedHashMap<Int, Int>()

    //<taskId, botId, imageList>
    val imageListUpdates: MutableSharedFlow<TaskImageListUpdate> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)
    data class TaskImageListUpdate(
        val taskId: Int,
        val botId: Int?,
        val imageList: List<ChatMomentImage>
    )
    fun postImageListUpdate(taskId: Int, imageList: List<ChatMomentImage>) {
        val botId = synchronized(lock) { taskBotIds[taskId] } // 获取 botId
        // tryEmit never suspends. With replay 0, an update sent while nothing collects is lost,
        // and it is dropped when the ten-slot buffer is full.
        imageListUpdates.tryEmit(TaskImageListUpdate(taskId, botId, imageList)) // 发送事件
    }
}
