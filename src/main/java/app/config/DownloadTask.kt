package app.config

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class DownloadTask(
    private val url: String,
    private val file: File,
    private val fileName: String
) {

    suspend fun download() {
        try {
            DownloadFileStep(fileName, url).run()
            withContext(Dispatchers.IO) {
                SaveToPublicStorage(File(url), file).run()
            }
        } catch (e: Exception) {
            // On any failure, deletes the file at the url path and rethrows so callers still see
            // the error.
            File(url).delete()
            throw e
        }
    }
}
