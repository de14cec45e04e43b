package app.config

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class DownloadTask(
    private val tempFilePath: String,
    private val file: File,
    private val url: String
) {

    suspend fun download() {
        try {
            DownloadFileStep(url, tempFilePath).run()
            withContext(Dispatchers.IO) {
                SaveToPublicStorage(File(tempFilePath), file).run()
            }
        } catch (e: Exception) {
            // On any failure, deletes the file at the temp file path and rethrows so callers still
            // see the error.
            File(tempFilePath).delete()
            throw e
        }
    }
}
