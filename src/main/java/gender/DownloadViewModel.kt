/*
 * The pages of the user's chat-file download tasks for DownloadFragment. A task the server is still
 * preparing (status 0) is polled until it is done; DownloadStore's event then reloads the list.
 */
package gender

import androidx.lifecycle.viewModelScope
import app.config.checkDownloadStatus
import app.coroutine.launchSafely
import app.net.service.DownloadTaskApiProvider
import app.ui.base.BaseViewModel
import com.cyvirel.fantasy_base.bean.DownFileData

class DownloadViewModel : BaseViewModel<DownFileData>() {

    /** Ids of the tasks being polled, so a reload does not start a second poll for one task. */
    private val polling = mutableSetOf<Int>()

    override suspend fun requestApi(page: Int, size: Int): Any? {
        val list = DownloadTaskApiProvider.downloadTaskApi.listDownloadTasks(mapOf("page" to page, "size" to size))
        list.filter { it.status == 0 && polling.add(it.id) }.forEach { task ->
            viewModelScope.launchSafely {
                try {
                    checkDownloadStatus(task.id)
                } finally {
                    polling.remove(task.id)
                }
            }
        }
        return list
    }
}
