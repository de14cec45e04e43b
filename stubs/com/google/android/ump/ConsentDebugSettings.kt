/*
 * Stand-in for Google UMP consent (not served here): debug settings (geography and test devices).
 * The app builds them but attaches them to no request, and the stand-in reads nothing from them.
 */
package com.google.android.ump

import android.content.Context

class ConsentDebugSettings private constructor(val debugGeography: Int, val testDeviceHashedIds: List<String>) {

    class Builder(context: Context) {
        private var debugGeography = 0
        private val testDeviceHashedIds = mutableListOf<String>()

        fun setDebugGeography(debugGeography: Int): Builder = apply { this.debugGeography = debugGeography }

        fun addTestDeviceHashedId(hashedId: String): Builder = apply { testDeviceHashedIds.add(hashedId) }

        fun build(): ConsentDebugSettings = ConsentDebugSettings(debugGeography, testDeviceHashedIds.toList())
    }
}
