/*
 * Rebuilds every outgoing OkHttp request with headers for the user token, device ID, app version
 * and name, language, SIM country, VPN flag, device model, OS release and UTC offset, then passes
 * it down the chain. timezoneHeader formats that offset and SignedBodyInterceptor uses it too.
 */
package app.network

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.config.AppSettings
import app.config.UserWorker
import app.core.AppContext
import app.util.ClipboardUtil
import java.util.TimeZone
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        val token = UserWorker.getToken()
        builder.header("access-token", token)
        // orEmpty turns a missing ANDROID_ID into an empty header value.
        val deviceId = Settings.Secure.getString(AppContext.getContext().contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        builder.header("d-id", deviceId)
        builder.header("version", ClipboardUtil.getVersionName())
        builder.header("app-name", "fantasy-android")
        builder.header("lang", AppSettings.talkLanguage.code)
        val telephonyManager =
            AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Without a telephony service, sim_country is sent empty.
        val simCountry = telephonyManager?.simCountryIso ?: ""
        builder.header("sim_country", simCountry)
        builder.header("is_vpn", if (ClipboardUtil.isVpnActive()) "1" else "0")
        builder.header("d_model", Build.MODEL)
        builder.header("sys_version", Build.VERSION.RELEASE)
        builder.header("timezone", timezoneHeader())
        return chain.proceed(builder.build())
    }
}

/** The device's current offset, summer time included, as GMT+8, GMT-5 or GMT+5:30. */
fun timezoneHeader(): String {
    // Offset in whole minutes; Kotlin division truncates toward zero, so -270 minutes gives -4 and
    // -30, which abs turns into GMT-4:30, while 480 gives GMT+8.
    val offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 60)
    val offsetHours = Math.abs(offsetMinutes / 60)
    val offsetRest = Math.abs(offsetMinutes % 60)
    return "GMT" + (if (offsetMinutes >= 0) "+" else "-") + offsetHours +
            if (offsetRest != 0) ":" + "%02d".format(offsetRest) else ""
}
