/*
 * Stand-in for uCrop (not served here): an ImageView that loads a bitmap from an input uri
 * (downsampled to maxBitmapSize, turned upright by its EXIF orientation) and moves it by a matrix,
 * whose scale and angle it reports. A failed load goes to the TransformImageListener. Loading runs
 * on the calling thread.
 */
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.exifinterface.media.ExifInterface
import com.yalantis.ucrop.model.ExifInfo
import java.io.InputStream
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.sqrt

open class TransformImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    /**
     * Only load failures are reported here; uCrop's listener is also told when loading completes
     * and when the image rotates or scales.
     */
    interface TransformImageListener {
        fun onLoadFailure(e: Exception)
    }

    private val currentImageMatrix = Matrix()
    private val matrixValues = FloatArray(9)
    private var transformImageListener: TransformImageListener? = null
    private var exifInfo: ExifInfo? = null

    /** The longest side a loaded bitmap may have: the diagonal of the display. */
    val maxBitmapSize: Int by lazy {
        // Only the display diagonal is used here; uCrop also caps this size by the canvas's
        // largest bitmap size and the device's largest GL texture.
        val metrics = resources.displayMetrics
        sqrt(metrics.widthPixels.toDouble() * metrics.widthPixels + metrics.heightPixels.toDouble() * metrics.heightPixels).toInt()
    }

    var imageInputUri: Uri? = null
        private set
    var imageOutputUri: Uri? = null
        private set
    val imageInputPath: String? get() = imageInputUri?.path
    val imageOutputPath: String? get() = imageOutputUri?.path

    val viewBitmap: Bitmap? get() = (drawable as? BitmapDrawable)?.bitmap

    val currentScale: Float
        get() {
            currentImageMatrix.getValues(matrixValues)
            return hypot(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSKEW_Y])
        }

    val currentAngle: Float
        get() {
            currentImageMatrix.getValues(matrixValues)
            return -Math.toDegrees(atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]).toDouble()).toFloat()
        }

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setTransformImageListener(transformImageListener: TransformImageListener) {
        this.transformImageListener = transformImageListener
    }

    fun getExifInfo(): ExifInfo? = exifInfo

    /** Loads the image of [imageUri]; [outputUri] is where a crop of it will be written. */
    fun setImageUri(imageUri: Uri, outputUri: Uri?) {
        imageInputUri = imageUri
        imageOutputUri = outputUri
        try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            open(imageUri).use { BitmapFactory.decodeStream(it, null, bounds) }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IllegalArgumentException("Cannot decode $imageUri")
            var sampleSize = 1
            while (max(bounds.outWidth, bounds.outHeight) / sampleSize > maxBitmapSize) sampleSize *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            val decoded = open(imageUri).use { BitmapFactory.decodeStream(it, null, options) }
                ?: throw IllegalArgumentException("Cannot decode $imageUri")
            val orientation = runCatching {
                open(imageUri).use { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) }
            }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)
            val info = exifInfoOf(orientation)
            exifInfo = info
            setImageBitmap(upright(decoded, info))
        } catch (e: Exception) {
            transformImageListener?.onLoadFailure(e)
        }
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        // This runs at once for every bitmap, even before the view has a size; uCrop calls
        // onImageLaidOut from layout, after the bitmap is decoded.
        onImageLaidOut()
    }

    /** Called when a bitmap is set; the crop view fits it to its crop bounds there. */
    protected open fun onImageLaidOut() {}

    /** The bitmap's bounds in view coordinates. */
    protected fun currentImageRect(): RectF {
        val bitmap = viewBitmap ?: return RectF()
        return RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()).also { currentImageMatrix.mapRect(it) }
    }

    protected fun resetMatrix() {
        currentImageMatrix.reset()
        imageMatrix = currentImageMatrix
    }

    fun postTranslate(deltaX: Float, deltaY: Float) {
        if (deltaX == 0f && deltaY == 0f) return
        currentImageMatrix.postTranslate(deltaX, deltaY)
        imageMatrix = currentImageMatrix
    }

    fun postScale(deltaScale: Float, px: Float, py: Float) {
        if (deltaScale == 0f) return
        currentImageMatrix.postScale(deltaScale, deltaScale, px, py)
        imageMatrix = currentImageMatrix
    }

    private fun open(uri: Uri): InputStream =
        context.contentResolver.openInputStream(uri) ?: throw IllegalArgumentException("Cannot open $uri")

    private fun exifInfoOf(orientation: Int): ExifInfo {
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
            ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
            ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
            else -> 0
        }
        val translation = when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL, ExifInterface.ORIENTATION_FLIP_VERTICAL,
            ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_TRANSVERSE -> -1
            else -> 1
        }
        return ExifInfo(orientation, degrees, translation)
    }

    private fun upright(bitmap: Bitmap, info: ExifInfo): Bitmap {
        if (info.exifDegrees == 0 && info.exifTranslation == 1) return bitmap
        val matrix = Matrix()
        if (info.exifDegrees != 0) matrix.preRotate(info.exifDegrees.toFloat())
        if (info.exifTranslation != 1) matrix.postScale(info.exifTranslation.toFloat(), 1f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
