/*
 * Downloads a list of images on the IO dispatcher, all at once. Each image goes through
 * fetchToCache in its own async child, and every child is awaited. The Boolean results then go to
 * the main dispatcher, which shows one toast for the whole batch.
 */
package app.imagegen.ui

import app.ui.base.AppToasts
import com.fantasychat.withai.R
import com.cyvirel.fantasy.ui.create.img.CreatorImgDownloadActivity
import com.cyvirel.fantasy_base.bean.DownloadedImage
import image.blur.fetchToCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal suspend fun CreatorImgDownloadViewModel.downloadImages(
    images: ArrayList<DownloadedImage>,
    activity: CreatorImgDownloadActivity,
) = withContext(Dispatchers.IO) { downloadMappedImages(images, activity) }

private suspend fun CoroutineScope.downloadMappedImages(
    images: ArrayList<DownloadedImage>,
    activity: CreatorImgDownloadActivity,
) {
    // The results keep the input order, and one failing child cancels the scope, so the toast is
    // not shown.
    val results = images.map { image ->
        async {
            downloadImage(activity, image)
        }
    }.awaitAll()
    withContext(Dispatchers.Main) {
        withContext(Dispatchers.Main) { showDownloadResult(results, activity) }
    }
}

private suspend fun downloadImage(
    activity: CreatorImgDownloadActivity,
    image: DownloadedImage,
): Boolean = fetchToCache(activity, image.image)

private fun showDownloadResult(
    results: List<Boolean>,
    activity: CreatorImgDownloadActivity,
) {
    // A single success is enough: [false, true, false] shows the success message, while an empty
    // list shows the failure message.
    if (results.any { it }) {
        AppToasts.showMessage(activity.getString(R.string.download_success))
    } else {
        AppToasts.showMessage(activity.getString(R.string.download_failed))
    }
}
