/*
 * Stand-in for uCrop (not served here): the EXIF orientation of the loaded image, as degrees of
 * rotation and a mirror flag (translation -1), which TransformImageView applied to the bitmap.
 */
package com.yalantis.ucrop.model

class ExifInfo(val exifOrientation: Int, val exifDegrees: Int, val exifTranslation: Int)
