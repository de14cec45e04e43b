/*
 * Emits true into the view model's results, suspending as the emit call requires.
 */
package app.imagegen.ui

internal suspend fun CreatorImgDownloadViewModel.emitDownloadState() {
    results.emit(true)
}
