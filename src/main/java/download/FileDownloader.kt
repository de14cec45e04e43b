/*
 * Downloads a file by its URL into the app's cache folder (the promotion's images), on the IO
 * dispatcher; null when the download fails. onProgress keeps the last progress state it was told.
 */
package download

import app.config.ProgressState
import app.core.AppContext
import ext.getFileName
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class FileDownloader {

    var progress: ProgressState? = null
        private set

    suspend fun download(url: String): File? = withContext(Dispatchers.IO) {
        runCatching {
            val file = File(File(AppContext.get().cacheDir, "download"), url.getFileName())
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) return@use null
                file.parentFile?.mkdirs()
                body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                file
            }
        }.getOrNull()
    }

    fun onProgress(state: ProgressState) {
        progress = state
    }

    private companion object {
        val client = OkHttpClient()
    }
}
