/*
 * Loads and shows the consent form only when ads cannot yet be requested, and reports both the
 * no-form case and the load-failure case through the caller's single dismissed listener.
 */
package app.consent;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbi;
import com.google.android.gms.internal.consent_sdk.zzbk;
import com.google.android.gms.internal.consent_sdk.zzco;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentHelper {

    public interface LoadFailureListener {
        void onConsentFormLoadFailure(@RecentlyNonNull FormError formError);
    }
    public interface LoadSuccessListener {
        void onConsentFormLoadSuccess(@RecentlyNonNull ConsentForm consentForm);
    }
    public static void loadConsentForm(@RecentlyNonNull final Activity activity, @RecentlyNonNull final ConsentForm.OnConsentFormDismissedListener eventListener){
        // When consent already allows ads, no form is loaded and the listener fires at once with a
        // null error.
        if (zza.zza(activity).zzb().canRequestAds()){
            eventListener.onConsentFormDismissed(null);
            return;
        }
        zzbk formManager = zza.zza(activity).zzc();
        zzco.zza();
        // A load failure is passed to the same listener as its error, so callers handle one
        // callback for all outcomes.
        formManager.zzb(new zzbi(activity, eventListener), formError -> eventListener.onConsentFormDismissed(formError));

    }

}
