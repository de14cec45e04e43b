/*
 * Polls the download task API up to ten times and waits ten seconds after each missing or
 * unfinished status; on status 1 or -1 it emits the task id on DownloadStore.eventChannel and
 * cancels the caller's scope.
 */
package app.config

import app.net.service.DownloadTaskApiProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

suspend fun CoroutineScope.checkDownloadStatus(taskId: Int) {
    repeat(10) {
        val downStatus = DownloadTaskApiProvider.downloadTaskApi.findDownloadFile(mapOf("task_id" to taskId))
        //未取到状态或下载未结束时等待10秒后重试
        downStatus ?: return@repeat delay(10_000)
        if (downStatus.status != 1 && downStatus.status != -1) {
            return@repeat delay(10_000)
        }
        DownloadStore.eventChannel.emit(taskId)
        cancel()
    }
}
