/*
 * Stand-in for the UMP consent SDK's internal classes (not served here), with only the members that
 * app/consent/ConsentHelper calls: zza.zza(context) gives the consent information (zzb) and the form
 * loader (zzc); zzbk.zzb loads a form (here one that is dismissed at once, without an error, as no
 * form is required); zzbi shows a loaded form; zzco.zza is the SDK's thread check (checks nothing here).
 */
package com.google.android.gms.internal.consent_sdk

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class zza private constructor() {
    private lateinit var context: Context

    fun zzb(): ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    fun zzc(): zzbk = zzbk()

    companion object {
        @JvmStatic
        fun zza(context: Context): zza = zza().also { it.context = context }
    }
}

class zzbk {
    fun zzb(
        onLoadSuccess: UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        onLoadFailure: UserMessagingPlatform.OnConsentFormLoadFailureListener,
    ) {
        onLoadSuccess.onConsentFormLoadSuccess(object : ConsentForm {
            override fun show(activity: Activity, onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener) {
                onConsentFormDismissedListener.onConsentFormDismissed(null)
            }
        })
    }
}

class zzbi(
    private val activity: Activity,
    private val onDismissed: ConsentForm.OnConsentFormDismissedListener,
) : UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        consentForm.show(activity, onDismissed)
    }
}

object zzco {
    @JvmStatic
    fun zza() {
    }
}
