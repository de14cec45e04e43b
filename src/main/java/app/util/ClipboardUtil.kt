/*
 * Small device helpers the network headers and a few screens use: the app's version name, whether
 * a VPN carries the traffic, copying text to the clipboard (with an optional toast), and opening
 * the app's notification settings.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import app.core.AppContext
import app.ui.base.AppToasts

object ClipboardUtil {

    /** versionName of the installed app, "" when the package manager gives none. */
    fun getVersionName(): String {
        val context = AppContext.getContext()
        return runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull() ?: ""
    }

    /** True while the active network goes through a VPN. */
    fun isVpnActive(): Boolean {
        val manager = AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    /** Puts text on the clipboard. */
    fun copy(text: String) {
        val manager = AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        manager?.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    /** Puts text on the clipboard and shows toast as a message. */
    fun copyToClipboard(context: Context, text: String, toast: String) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        manager?.setPrimaryClip(ClipData.newPlainText("text", text))
        AppToasts.showMessage(toast)
    }

    /** Opens the system screen of this app's notification settings. */
    fun openNotificationSettings(context: Context) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(android.net.Uri.fromParts("package", context.packageName, null))
        }
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
