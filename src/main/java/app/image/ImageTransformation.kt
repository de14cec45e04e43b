/*
 * Contract for suspending bitmap transforms, each identified by a string key.
 */
package app.image

import android.graphics.Bitmap

interface ImageTransformation {
    suspend fun transform(bitmap: Bitmap): Bitmap
    fun getKey(): String
}
