/*
 * Opens an image picker for OrderReportActivity. From Android Q onward it launches the picker
 * directly; on older versions it asks for external-storage read permission first.
 */
package com.cyvirel.fantasy.ui.set

import android.Manifest
import android.os.Build
import android.view.View

class ImagePickClickListener(private val activity: OrderReportActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.launcher.launch("image/*")
        } else {
            activity.permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}
