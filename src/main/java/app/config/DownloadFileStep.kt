package app.config

import image.blur.downloadFile
import java.io.FileNotFoundException

class DownloadFileStep(private val fileName: String, private val url: String) {
    suspend fun run() {
        // A false result becomes an exception so callers handle failure with try/catch.
        if (!downloadFile(fileName, url)) {
            throw FileNotFoundException("Failed to download file: $fileName")
        }
    }
}
