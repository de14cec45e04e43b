/*
 * Pairs an image string with a mutable selection flag that starts unselected.
 */
package com.cyvirel.fantasy_base.bean

data class DownloadedImage (
    val image : String = "",
    var isSelected : Boolean = false
)
