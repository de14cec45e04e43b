/*
 * Stand-in for Google UMP consent (not served here): a consent form and the listener told when it
 * is dismissed. Consent is never required in the stand-in, so no form is ever made.
 */
package com.google.android.ump

import android.app.Activity

interface ConsentForm {
    fun show(activity: Activity, onConsentFormDismissedListener: OnConsentFormDismissedListener)

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}
