/*
 * Logs an error message under a key (the ad slots log their load failures as "load_ad_error").
 */
package app.utils

import android.content.Context
import android.util.Log

fun logError(context: Context, message: String, key: String) {
    Log.e(key, message)
}
