package image.blur

import app.core.AppContext
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

class BlurTransform(
    private val bitmap: Bitmap?,
    private val cornerRadius: Float,
    private val blurRadius: Float
) {
    fun blur(): Bitmap? {
        // A null source returns null before any RenderScript context is created.
        bitmap ?: return null
        //初始化RenderScript
        val rs = RenderScript.create(AppContext.get())
        rs.messageHandler = RenderScript.RSMessageHandler()
        //初始化Blur
        var blurInputAllocation: Allocation? = null
        var blurOutputAllocation: Allocation? = null
        var rsBlur: ScriptIntrinsicBlur? = null
        var small: Bitmap? = null
        try {
            // The blur runs at half size and is scaled back up, e.g. 1080x1920 is blurred at
            // 540x960. Each side is kept at least 1 pixel, since createScaledBitmap rejects 0.
            val bw = (bitmap.width / 2).coerceAtLeast(1)
            val bh = (bitmap.height / 2).coerceAtLeast(1)
            small = Bitmap.createScaledBitmap(bitmap, bw, bh, false)
            val target = Bitmap.createBitmap(bw, bh, bitmap.config ?: Bitmap.Config.ARGB_8888)
            //Blur
            rsBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            blurInputAllocation = Allocation.createFromBitmap(rs, small)
            blurOutputAllocation = Allocation.createTyped(rs, blurInputAllocation.type)
            // ScriptIntrinsicBlur accepts radii above 0 up to 25. The constructor's cornerRadius
            // only drives corner clipping.
            rsBlur.setRadius(blurRadius)
            // Two passes, the second blurring the output of the first, give a stronger blur than
            // one capped pass.
            for (i in 0..1) {
                rsBlur.setInput(blurInputAllocation)
                rsBlur.forEach(blurOutputAllocation)
                blurOutputAllocation.copyTo(target)
                //替换bitmap
                if (i < 1) {
                    // Before the second pass the input is rebuilt from the first pass's result.
                    blurInputAllocation?.destroy()
                    blurInputAllocation = Allocation.createFromBitmap(rs, target)
                }
            }
            return Bitmap.createScaledBitmap(target, bitmap.width, bitmap.height, false)
        } finally {
            // Runs on success and on exception. The result is a new scaled copy, so the half-size
            // bitmap can be recycled, unless a 1x1 source was handed back as it is.
            rs.destroy()
            blurInputAllocation?.destroy()
            blurOutputAllocation?.destroy()
            rsBlur?.destroy()
            if (small !== bitmap) small?.recycle()
        }
    }

    fun clipCorner(blurBitmap: Bitmap?): Bitmap? {
        // A zero or negative cornerRadius returns the input unchanged, possibly null.
        if (cornerRadius <= 0) {
            return blurBitmap
        }
        val output = blurBitmap ?: return null
        val bitmap = Bitmap.createBitmap(output.width, output.height, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        val paint = Paint()
        val rectSrc = Rect(0, 0, output.width, output.height)
        val rectF = RectF(rectSrc)
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = -0xbdbdbe
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
        // SRC_IN keeps the bitmap's pixels only where the rounded rectangle was painted. The rest
        // stays transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(output, rectSrc, rectSrc, paint)
        return bitmap
    }
}
