/*
 * Fetches the url through the download API and streams the response body into filePath. It returns
 * true when the write completes and false when any step throws.
 */
package app.config

import app.net.service.DownloadTaskApiProvider
import java.io.File
import okio.buffer
import okio.sink

class FileDownloadCoroutine(
    private val url: String,
    private val filePath: String
) {
    suspend fun run(): Boolean = try {
        val response = DownloadTaskApiProvider.downloadTaskApi.downloadFile(url)

        val file = File(filePath).apply {
            parentFile?.let { if (!it.exists()) it.mkdirs() }
            // Removing any existing file means a failed copy leaves a partial file rather than old
            // content, which is why ImageDownloadCoroutine passes a .part path.
            if (exists()) delete() // 先删除已存在文件
            createNewFile()
        }

        file.sink().buffer().use { sink ->
            response.source().use { source ->
                sink.writeAll(source)
                sink.flush()
            }
        }

        true
    } catch (t: Throwable) {
        false
    }
}
