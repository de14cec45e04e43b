/*
 * Stand-in for Google Mobile Ads (not served here): the error that a failed ad load reports. The
 * stand-in's loads never fail, so it is only the type that the app's load callback names.
 */
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String) : AdError(code, message)
