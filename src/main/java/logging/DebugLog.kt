/*
 * Debug log line of the billing code (tag "Billing").
 */
package logging

import android.util.Log

fun debugLog(message: String) {
    Log.d("Billing", message)
}
