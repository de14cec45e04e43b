/*
 * Stand-in for uCrop (not served here): a TransformImageView with a crop rectangle, the largest
 * rectangle of the target aspect ratio (0: the image's own) centred in the view. The image is
 * fitted to cover it, and cropAndSaveImage cuts the part of the bitmap under it, shrinks it to the
 * maximum result size when one is set, and writes it to the output uri. The crop runs on the
 * calling thread.
 */
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import com.yalantis.ucrop.callback.BitmapCropCallback
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

open class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    TransformImageView(context, attrs, defStyle) {

    private val cropRect = RectF()
    private var maxResultImageSizeX = 0
    private var maxResultImageSizeY = 0

    /** Told of the crop rectangle whenever it changes; UCropView passes it to its OverlayView. */
    internal var cropBoundsChangeListener: ((RectF) -> Unit)? = null

    var targetAspectRatio: Float = 0f
        set(value) {
            field = value
            fitCropBounds()
        }

    fun setMaxResultImageSizeX(maxResultImageSizeX: Int) {
        this.maxResultImageSizeX = maxResultImageSizeX
    }

    fun setMaxResultImageSizeY(maxResultImageSizeY: Int) {
        this.maxResultImageSizeY = maxResultImageSizeY
    }

    /** Scales and moves the image, at once, so that it covers the crop rectangle. */
    fun setImageToWrapCropBounds(animate: Boolean) {
        if (viewBitmap == null || cropRect.isEmpty) return
        var imageRect = currentImageRect()
        if (imageRect.width() < cropRect.width() || imageRect.height() < cropRect.height()) {
            postScale(max(cropRect.width() / imageRect.width(), cropRect.height() / imageRect.height()), imageRect.centerX(), imageRect.centerY())
            imageRect = currentImageRect()
        }
        val dx = when {
            imageRect.left > cropRect.left -> cropRect.left - imageRect.left
            imageRect.right < cropRect.right -> cropRect.right - imageRect.right
            else -> 0f
        }
        val dy = when {
            imageRect.top > cropRect.top -> cropRect.top - imageRect.top
            imageRect.bottom < cropRect.bottom -> cropRect.bottom - imageRect.bottom
            else -> 0f
        }
        postTranslate(dx, dy)
    }

    fun cropAndSaveImage(compressFormat: Bitmap.CompressFormat, compressQuality: Int, cropCallback: BitmapCropCallback) {
        setImageToWrapCropBounds(false)
        try {
            val bitmap = viewBitmap ?: throw IllegalStateException("No image loaded")
            val outputUri = imageOutputUri ?: throw IllegalStateException("No output uri")
            if (cropRect.isEmpty) throw IllegalStateException("No crop bounds")
            val imageRect = currentImageRect()
            val scale = currentScale
            var offsetX = ((cropRect.left - imageRect.left) / scale).roundToInt().coerceIn(0, bitmap.width - 1)
            var offsetY = ((cropRect.top - imageRect.top) / scale).roundToInt().coerceIn(0, bitmap.height - 1)
            val width = (cropRect.width() / scale).roundToInt().coerceIn(1, bitmap.width - offsetX)
            val height = (cropRect.height() / scale).roundToInt().coerceIn(1, bitmap.height - offsetY)
            // The cut comes from the view's bitmap, which was downsampled to maxBitmapSize on
            // load, so the result is never larger than that bitmap; uCrop cuts from the original
            // image file, at its full resolution.
            var result = Bitmap.createBitmap(bitmap, offsetX, offsetY, width, height)
            if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0 && (width > maxResultImageSizeX || height > maxResultImageSizeY)) {
                val resize = min(maxResultImageSizeX / width.toFloat(), maxResultImageSizeY / height.toFloat())
                result = Bitmap.createScaledBitmap(result, max(1, (width * resize).roundToInt()), max(1, (height * resize).roundToInt()), true)
                offsetX = (offsetX * resize).roundToInt()
                offsetY = (offsetY * resize).roundToInt()
            }
            openOutput(outputUri).use { result.compress(compressFormat, compressQuality, it) }
            cropCallback.onBitmapCropped(outputUri, offsetX, offsetY, result.width, result.height)
        } catch (e: Exception) {
            cropCallback.onCropFailure(e)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitCropBounds()
    }

    override fun onImageLaidOut() {
        fitCropBounds()
    }

    /** Places the crop rectangle and fits the image to cover it, centred. */
    private fun fitCropBounds() {
        val bitmap = viewBitmap ?: return
        val areaWidth = (width - paddingLeft - paddingRight).toFloat()
        val areaHeight = (height - paddingTop - paddingBottom).toFloat()
        if (areaWidth <= 0f || areaHeight <= 0f) return
        val ratio = if (targetAspectRatio > 0f) targetAspectRatio else bitmap.width.toFloat() / bitmap.height
        val cropWidth = min(areaWidth, areaHeight * ratio)
        val cropHeight = cropWidth / ratio
        val left = paddingLeft + (areaWidth - cropWidth) / 2f
        val top = paddingTop + (areaHeight - cropHeight) / 2f
        cropRect.set(left, top, left + cropWidth, top + cropHeight)
        cropBoundsChangeListener?.invoke(RectF(cropRect))

        val scale = max(cropWidth / bitmap.width, cropHeight / bitmap.height)
        resetMatrix()
        postScale(scale, 0f, 0f)
        postTranslate(cropRect.centerX() - bitmap.width * scale / 2f, cropRect.centerY() - bitmap.height * scale / 2f)
    }

    private fun openOutput(uri: Uri): OutputStream =
        if (uri.scheme == null || uri.scheme == "file") {
            FileOutputStream(File(requireNotNull(uri.path)))
        } else {
            context.contentResolver.openOutputStream(uri) ?: throw IllegalArgumentException("Cannot open $uri")
        }
}
