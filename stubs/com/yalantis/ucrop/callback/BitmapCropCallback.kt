/*
 * Stand-in for uCrop (not served here): told how CropImageView.cropAndSaveImage went; on success
 * with the written file's uri, the crop's offset in the image and the size of the result.
 */
package com.yalantis.ucrop.callback

import android.net.Uri

interface BitmapCropCallback {
    fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int)

    fun onCropFailure(t: Throwable)
}
