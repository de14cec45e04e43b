/*
 * Runnable that checks com.facebook.q_2.f.a() and the app's settings and then fetches the
 * auto_event_setup_enabled field for the device's advertiser id. If a response comes back, it
 * stores that flag together with the timestamp given at construction into q_2.g and passes it to
 * q_2.a.l. After the check, with or without a request, it sets q_2.c to false. Any throwable goes
 * to CrashShield instead of reaching the thread. Once CrashShield marks q_2 as crashing, the task
 * does nothing.
 */
package app.velvalix;

import android.os.Bundle;

import app.crashshield.CrashShield;
import app.sdkinternal.AdvertiserInfo;
import app.sdkinternal.AppSettings;
import app.sdkinternal.AppSettingsManager;

import org.json.JSONObject;

public final class AutoEventSetupTask implements Runnable {
    /**
     * Written into the stored setting's d field, and only when a response arrives.
     */
    public final long timestamp;

    public AutoEventSetupTask(long j) {
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long j = this.timestamp;
        // Once CrashShield has flagged q_2, the task returns at once and q_2.c is not touched.
        if (!CrashShield.isObjectCrashing(com.facebook.q_2.class)) {
            try {
                if (com.facebook.q_2.f.a()) {
                    AppSettings settings = AppSettingsManager.queryAppSettings(com.facebook.g_2.b(), false);
                    // Null settings or an unsupported flag skip the request, but q_2.c is still
                    // set to false afterwards.
                    if (settings != null && settings.autoEventSetupSupported) {
                        AdvertiserInfo advertiserInfo = AdvertiserInfo.Companion.fromContext(com.facebook.g_2.a());
                        String str = null;
                        if (!(advertiserInfo == null || advertiserInfo.getAdvertiserId() == null)) {
                            str = advertiserInfo.getAdvertiserId();
                        }
                        // Without an advertiser id nothing is sent, because the request's bundle
                        // is keyed by it.
                        if (str != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("advertiser_id", str);
                            bundle.putString("fields", "auto_event_setup_enabled");
                            String requestTag = com.facebook.h_2.j;
                            com.facebook.h_2 request = com.facebook.h_2.c.g(null, "app", null);
                            request.d = bundle;
                            JSONObject response = request.c().b;
                            if (response != null) {
                                com.facebook.q_2.a_2 setting = com.facebook.q_2.g;
                                // A missing field reads as false, so the flag is set to true only
                                // when the response says so.
                                setting.c = response.optBoolean("auto_event_setup_enabled", false);
                                setting.d = j;
                                com.facebook.q_2.a.l(setting);
                            }
                        }
                    }
                }
                // Reached on every path that does not throw, whether a request was made or not.
                com.facebook.q_2.c.set(false);
            } catch (Throwable th) {
                // When this catch runs, the q_2.c reset above has been skipped.
                CrashShield.handleThrowable(com.facebook.q_2.class, th);
            }
        }
    }
}
