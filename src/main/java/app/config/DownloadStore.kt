/*
 * Holds process-wide download state: a map from an integer id to its coroutine Job, an event flow
 * with no replay whose ten-slot buffer suspends emitters when full, and a cached list of file
 * names. The list is filled by loadFileNames from the app-private Download folder, and
 * getDownloadDir creates that folder if it is missing.
 */
package app.config

import app.core.AppContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.io.File

object DownloadStore {

    val activeJobs = mutableMapOf<Int, Job>()
    val eventChannel = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val fileNames = mutableListOf<String>()

    fun loadFileNames() {
        fileNames.clear()
        val dir = getDownloadDir()
        val files = if (dir.exists() && dir.isDirectory) dir.listFiles() ?: emptyArray() else emptyArray()
        files.forEach {  f ->
            fileNames.add(f.name)
        }
    }

    /**
     * True only when a job is stored under this id and is still active, so a finished or cancelled
     * job counts as inactive.
     */
    fun isDownloadActive(userId: Int): Boolean {
        return activeJobs.any { it.key == userId && it.value.isActive }
    }

    // 获取下载目录
    fun getDownloadDir(): File {
        val appContext = AppContext.getContext()
        val dir = File(appContext.filesDir, "Download")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }
}
