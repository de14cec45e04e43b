/*
 * Plugs the blur and corner clipping of BlurTransform into Coil's transformation pipeline, running
 * that work on the Default dispatcher.
 */
package image.blur

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import coil.size.Size
import coil.transform.Transformation

class BlurTransformation(
    private val blurRadius: Float,
    private val cornerRadius: Float,
) : Transformation {

    override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
        val result = withContext(Dispatchers.Default) {
            BlurTransform(bitmap, cornerRadius, blurRadius).run { clipCorner(blur()) }
        }
        // Falls back to the unchanged input if the blur step returns null.
        return result ?: bitmap
    }

    /**
     * Both radii are in the key, so differently blurred results are cached separately.
     */
    override val cacheKey: String get() {
        return "blur($blurRadius,$cornerRadius)"
    }
}
