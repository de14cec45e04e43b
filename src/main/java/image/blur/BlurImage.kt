package image.blur

import a9.AppContext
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
import f.a_2
import k8.s_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import p.h_2
import u.b_2
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.random.Random

fun ImageView.loadImage(
    resource: Any?,
    @DrawableRes placeholderResId: Int = R.drawable.ic_card_holder,
    set: (h_2.a_2.() -> Unit)? = null
) {
    val sdkVersion = Build.VERSION.SDK_INT
    if (sdkVersion >= Build.VERSION_CODES.S) {
        // Clears any blur a previous loadBlurredImage call left on this view.
        setRenderEffect(null)
    }
    val loader = a_2.a(context)
    val request = h_2.a_2(context).apply {
        c = resource
        c(this@loadImage)
        b()
        n = placeholderResId
        o = placeholderResId
    }
    if (set != null) {
        request.set()
    }
    loader.a(request.a())
}

fun loadBlurredImage(imageView: ImageView, resource: Any?) {
    val sdkVersion = Build.VERSION.SDK_INT
    // From API 31 the view blurs at draw time. Older versions blur the bitmap through
    // BlurTransformation with no corner clipping.
    if (sdkVersion >= Build.VERSION_CODES.S) {
        // 50 px horizontally and vertically.
        val blurRadius = 25f * 2
        imageView.setRenderEffect(RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP))
        val imageLoader = a_2.a(imageView.context)
        val request = h_2.a_2(imageView.context).apply {
            c = resource
            c(imageView)
            b()
        }
        imageLoader.a(request.a())
    } else {
        val imageLoader = a_2.a(imageView.context)
        val request = h_2.a_2(imageView.context).apply {
            c = resource
            c(imageView)
            b()
            f = b_2.a(listOf(BlurTransformation(25f, 0f)))
        }
        imageLoader.a(request.a())
    }
}

suspend fun fetchToCache(context: Context, url: String): Boolean {
    val cache = File(context.cacheDir, s_2.f0(s_2.g0(url, "?")))
    val so = downloadFile(url, cache.absolutePath)
    if (so) {
        withContext(Dispatchers.IO) {
            // Only successful downloads are marked. Deletion happens on normal JVM exit, not right
            // away.
            cache.deleteOnExit()
        }
    }
    return so
}

suspend fun downloadFile(urlStr: String, filePath: String): Boolean {
    // Any failure, including a 20 s read timeout, returns false instead of throwing.
    return runCatching {
        withContext(Dispatchers.IO) {
            val url = URL(urlStr)
            val conn = url.openConnection() as HttpURLConnection
            conn.readTimeout = 20 * 1000
            val stream = conn.getInputStream()
            val fout = FileOutputStream(filePath)
            val data = ByteArray(1024)
            var count = 0
            // read returns -1 at end of stream. Only the bytes actually read are written.
            while (stream.read(data).also { count = it } != -1) {
                fout.write(data, 0, count)
            }
            fout.flush()
            fout.close()
            stream.close()
            true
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
    // Creates the parent folder and an empty output file up front, replacing any file with the
    // same name.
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
        // A value from 1000 to 9999. The upper bound is exclusive.
        putExtra("_r", Random.nextInt(1_000, 10_000))
    }
    launcher.launch(intent)
}
