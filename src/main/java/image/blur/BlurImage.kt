/*
 * Loads images into an ImageView through Coil, either plain or blurred, downloads a URL to a file,
 * and starts a crop screen for a picked image. On Android 12 and above the blur is a RenderEffect
 * on the view itself, so loadImage clears it first to let a reused view show sharp content again.
 * On older versions the bitmap itself is blurred through BlurTransformation. fetchToCache picks a
 * cache file named from the URL and hands the copy to downloadFile, which reports success as a
 * Boolean instead of throwing.
 */
package image.blur

import app.core.AppContext
import android.content.Context
import android.content.Intent
import android.graphics.RenderEffect
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.DrawableRes
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import com.fantasychat.withai.R
import com.cyvirel.fantasy_base.ui.ImageCropActivity
import coil.imageLoader
import coil.request.ImageRequest
import ext.getFileName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.random.Random

fun ImageView.loadImage(
    resource: Any?,
    @DrawableRes placeholderResId: Int = R.drawable.ic_card_holder,
    set: (ImageRequest.Builder.() -> Unit)? = null
) {
    val sdkVersion = Build.VERSION.SDK_INT
    if (sdkVersion >= Build.VERSION_CODES.S) {
        // Clears any blur a previous loadBlurred call left on this view.
        setRenderEffect(null)
    }
    val loader = context.imageLoader
    val request = ImageRequest.Builder(context).apply {
        data(resource)
        target(this@loadImage)
        crossfade(true)
        placeholder(placeholderResId)
        error(placeholderResId)
    }
    // The caller's block runs after the defaults are set, so it can override data, target,
    // placeholder or error.
    if (set != null) {
        request.set()
    }
    loader.enqueue(request.build())
}

/**
 * The placeholder is optional here, and no error drawable is set on either branch.
 */
fun ImageView.loadBlurred(
    resource: Any?,
    @DrawableRes placeholderResId: Int? = null,
    set: (ImageRequest.Builder.() -> Unit)? = null
) {
    val imageView = this
    val sdkVersion = Build.VERSION.SDK_INT
    if (sdkVersion >= Build.VERSION_CODES.S) {
        // Radius 50 in both axes, applied to the view before loading, so the placeholder and the
        // loaded image are both drawn blurred while the bitmap itself stays sharp.
        val blurRadius = 25f * 2
        imageView.setRenderEffect(RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP))
        val imageLoader = imageView.context.imageLoader
        val request = ImageRequest.Builder(imageView.context).apply {
            data(resource)
            target(imageView)
            crossfade(true)
            placeholderResId?.let { placeholder(it) }
        }
        if (set != null) request.set()
        imageLoader.enqueue(request.build())
    } else {
        val imageLoader = imageView.context.imageLoader
        val request = ImageRequest.Builder(imageView.context).apply {
            data(resource)
            target(imageView)
            crossfade(true)
            placeholderResId?.let { placeholder(it) }
            // Radius 25 with cornerRadius 0, so clipCorner hands back the blurred bitmap without
            // rounding its corners.
            transformations(listOf(BlurTransformation(25f, 0f)))
        }
        if (set != null) request.set()
        imageLoader.enqueue(request.build())
    }
}

suspend fun fetchToCache(context: Context, url: String): Boolean {
    // deleteOnExit is only registered once the download succeeded.
    val cache = File(context.cacheDir, url.getFileName())
    val downloaded = downloadFile(url, cache.absolutePath)
    if (downloaded) {
        withContext(Dispatchers.IO) {
            cache.deleteOnExit()
        }
    }
    return downloaded
}

suspend fun downloadFile(urlStr: String, filePath: String): Boolean {
    // Any exception, from a malformed URL to an I/O failure, is turned into false instead of
    // propagating.
    return runCatching {
        withContext(Dispatchers.IO) {
            val url = URL(urlStr)
            val conn = url.openConnection() as HttpURLConnection
            try {
                // 20000 ms limit for each blocking read.
                conn.readTimeout = 20 * 1000
                conn.getInputStream().use { stream ->
                    FileOutputStream(filePath).use { fout ->
                        val data = ByteArray(1024)
                        var count = 0
                        // read returns how many bytes it filled, up to 1024, or -1 at the end of
                        // the stream; only that filled part of the buffer is written.
                        while (stream.read(data).also { count = it } != -1) {
                            fout.write(data, 0, count)
                        }
                        fout.flush()
                    }
                }
                true
            } finally {
                // Runs whether the copy finished or threw, before runCatching turns a failure into
                // false.
                conn.disconnect()
            }
        }
    }.getOrElse { false }
}

fun FragmentActivity.launchImageCrop(
    launcher: ActivityResultLauncher<Intent>,
    sourceUri: Uri,
    aspectRatioX: Int,
    aspectRatioY: Int,
    circleDimmed: Boolean
) {
    // six random lowercase letters followed by the current time
    val name = "uc/" + (1..6).map { ('a'..'z').random() }.joinToString("") +
        System.currentTimeMillis() + ".png"
    // Creates the uc folder under filesDir if it is absent and an empty target file, whose URI the
    // crop screen gets as its output.
    val file = File(AppContext.get().filesDir, name).also {
        it.parentFile?.mkdirs()
        if (it.exists()) it.delete()
        it.createNewFile()
    }
    val outputUri = file.toUri()
    val intent = Intent(this, ImageCropActivity::class.java).apply {
        putExtra("com.yalantis.ucrop.InputUri", sourceUri)
        putExtra("com.yalantis.ucrop.AspectRatioX", aspectRatioX)
        putExtra("com.yalantis.ucrop.AspectRatioY", aspectRatioY)
        putExtra("com.yalantis.ucrop.OutputUri", outputUri)
        putExtra("com.yalantis.ucrop.CircleDimmedLayer", circleDimmed)
        putExtra("_r", Random.nextInt(1_000, 10_000))
    }
    // The crop result comes back through the callback registered with this launcher, not from this
    // call.
    launcher.launch(intent)
}
