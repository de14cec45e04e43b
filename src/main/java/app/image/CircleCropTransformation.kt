/*
 * Crops a bitmap to a centered circle whose diameter is its shorter side, returning a new square
 * bitmap; all instances are equal and share one key.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

class CircleCropTransformation : ImageTransformation {

    override suspend fun transform(bitmap: Bitmap): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val size = Math.min(bitmap.width, bitmap.height)
        // Offsets that center the source bitmap on the square output
        val x = size / 2f - bitmap.width / 2f
        // For a 200x100 source, size is 100, x is -50 and y is 0, trimming 50 pixels from each
        // side.
        val y = size / 2f - bitmap.height / 2f

        // Keeps the source config, falling back to ARGB_8888 when it is null.
        val output = Bitmap.createBitmap(size, size, bitmap.config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        // SRC_IN keeps bitmap pixels only where the circle was already drawn.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, x, y, paint)

        return output
    }

    override fun getKey(): String = javaClass.name

    override fun equals(other: Any?) = other is CircleCropTransformation

    override fun hashCode() = javaClass.hashCode()
}
