/*
 * Stand-in for PhotoView (not served here): told of a single tap on a PhotoView, with the tap's
 * position in the view.
 */
package com.github.chrisbanes.photoview

import android.view.View

fun interface OnViewTapListener {
    fun onViewTap(view: View, x: Float, y: Float)
}
