/*
 * Holds a single nullable Android context shared process-wide; null until assigned.
 */
package app.context

import android.content.Context

object AppContextHolder {
    @JvmStatic
    var appContext: Context? = null
}
