/*
 * Downloads an image into a private cache folder, named from the last URL path segment, and reuses
 * a non-empty cached copy without touching the network. A fresh download is written to a .part
 * file through FileDownloadCoroutine and renamed into place only after it completes. On success it
 * also tries to copy the file into the public Downloads folder. Every failure, including blank
 * input, becomes a DownloadResult.Failure.
 */
package app.config

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageDownloadCoroutine(
    private val imageUrl: String,
    private val context: Context
) {
    suspend fun run(): DownloadResult {
        return try {
            if (imageUrl.isBlank()) throw IllegalArgumentException("Image URL cannot be empty or blank")

            val cleanUrl = imageUrl.trim()
            // The query is cut off before the last segment is taken, e.g. "a/b/cat.png?w=2" gives
            // "cat.png", while a URL ending in "/" gives a blank name and is rejected.
            val fileName = cleanUrl.substringBefore("?").substringAfterLast("/")
            if (fileName.isBlank()) throw IllegalArgumentException("Cannot extract valid filename from URL")

            val cacheDir = File(context.cacheDir, "downloaded_images")
            if (!cacheDir.exists()) cacheDir.mkdirs()

            val targetFile = File(cacheDir, fileName)

            // A zero-length file is treated as missing and downloaded again.
            if (targetFile.exists() && targetFile.length() > 0) {
                return DownloadResult.Success(targetFile.absolutePath)
            }

            // The download goes to a temporary file that is moved into place only when complete.
            val partFile = File(cacheDir, "$fileName.part")
            val success = withContext(Dispatchers.IO) {
                partFile.delete()
                // Because of &&, the rename runs only after a successful download, and a failed
                // rename also yields Failure.
                FileDownloadCoroutine(cleanUrl, partFile.absolutePath).run() && partFile.renameTo(targetFile)
            }

            if (success) {
                try {
                    val downloadDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    )
                    if (!downloadDir.exists()) {
                        downloadDir.mkdirs()
                    }
                    val publicFile = File(downloadDir, targetFile.name)
                    if (publicFile.exists()) {
                        publicFile.delete()
                    }
                    // copyTo refuses to overwrite by default, hence the delete above; only
                    // IOException is swallowed here, and any other exception reaches the outer
                    // catch.
                    targetFile.copyTo(publicFile)
                } catch (e: IOException) {
                    // copying to the public Downloads folder is best-effort
                }
                DownloadResult.Success(targetFile.absolutePath)
            } else {
                DownloadResult.Failure("Failed to download image")
            }

        } catch (e: Exception) {
            DownloadResult.Failure(e.message ?: "Failed to download image")
        }
    }
}
