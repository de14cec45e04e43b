/*
 * Downloads url to filePath and turns a false result from downloadFile into a
 * FileNotFoundException that names the url.
 */
package app.config

import image.blur.downloadFile
import java.io.FileNotFoundException

class DownloadFileStep(private val url: String, private val filePath: String) {
    suspend fun run() {
        if (!downloadFile(url, filePath)) {
            throw FileNotFoundException("Failed to download file: $url")
        }
    }
}
