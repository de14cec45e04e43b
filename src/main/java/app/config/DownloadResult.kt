/*
 * Outcome of a download, carrying either the saved file path or an error message.
 */
package app.config

sealed class DownloadResult {
    data class Success(val filePath: String) : DownloadResult()
    data class Failure(val errorMessage: String) : DownloadResult()
}
