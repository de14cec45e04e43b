package image.blur

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.image.c

class BlurTransformation(
    private val blurRadius: Float,
    private val cornerRadius: Float,
) : c {

    override suspend fun a(bitmap: Bitmap): Bitmap {
        val result = withContext(Dispatchers.Default) {
            // Runs on the Default dispatcher. A corner radius of 0 skips clipping.
            BlurTransform(bitmap, cornerRadius).run { clipCorner(blur()) }
        }
        // If the blur yields null, the input bitmap is returned.
        return result ?: bitmap
    }

    override fun b(): String {
        return "blur($blurRadius,$cornerRadius)"
    }
}
