/*
 * Stand-in for Google Mobile Ads (not served here): MobileAds.initialize only notes that the app
 * started the SDK; ads need no set-up in this stand-in.
 */
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @Volatile
    var initialized: Boolean = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        initialized = true
    }
}
