/*
 * Moves a finished download to its target path, then publishes a copy under Documents/<app name>
 * in shared storage. Below Android Q it copies the file straight into the public Documents
 * directory, but only when write permission is granted, and then asks the media scanner to index
 * it. From Q on it inserts a pending MediaStore entry, streams the file into it and then clears
 * the pending flag.
 */
package app.config

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import app.core.AppContext
import com.fantasychat.withai.R
import java.io.File

class SaveToPublicStorage(private val sourceFile: File, private val targetFile: File) {
    fun run() {
        sourceFile.renameTo(targetFile)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 检查存储权限
            if (ContextCompat.checkSelfPermission(AppContext.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                val publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                // Example: with app name Foo, time 123 and extension pdf, the path is
                // Documents/Foo/Foo_123.pdf. The timestamp keeps repeated saves from clashing, and
                // copyTo creates the Foo folder if it is missing.
                val destFile = File(publicDir,
                    AppContext.get().getString(R.string.app_name) + "/" +
                            AppContext.get().getString(R.string.app_name) + "_" + System.currentTimeMillis() + "." + targetFile.extension)

                // 复制文件到公共Documents目录
                targetFile.copyTo(destFile)
                if (destFile.exists()) {
                    val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    scanFileIntent.data = Uri.parse("file://${destFile.absolutePath}")
                    AppContext.get().sendBroadcast(scanFileIntent)
                }
            }
        } else {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, targetFile.name)
                put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
            }

            // The entry goes to the primary shared volume, and RELATIVE_PATH places it in
            // Documents/<app name>.
            val collection = MediaStore.Files.getContentUri("external_primary")
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/" + AppContext.get().getString(R.string.app_name))
            // While IS_PENDING is 1, the entry stays hidden from other apps until the copy
            // finishes.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)

            // Failures in insert, open or copy remove the pending entry and reach the caller.
            var pendingUri: Uri? = null
            runCatching {
                AppContext.get().contentResolver.insert(collection, values)?.apply {
                    pendingUri = this
                    AppContext.get().contentResolver.openOutputStream(this)?.use { outputStream ->
                        targetFile.inputStream().use { input ->
                            input.copyTo(outputStream)
                        }
                        // Clearing values makes the update send only the IS_PENDING 0 change,
                        // without sending name, type and path again.
                        values.clear()
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        AppContext.get().contentResolver.update(this, values, null, null)
                    }
                }
            }.onFailure {
                // Delete errors are swallowed, so getOrThrow rethrows the original failure. A null
                // from insert or openOutputStream is not a failure and skips the copy without an
                // error.
                pendingUri?.let { uri -> runCatching { AppContext.get().contentResolver.delete(uri, null, null) } }
            }.getOrThrow()
        }
    }
}
