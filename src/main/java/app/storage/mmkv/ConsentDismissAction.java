/*
 * Routes a consent-form event according to the kind chosen at construction: kind 0 passes the form
 * to HomeActivity.onConsentFormShown, and every other kind ignores the event.
 */
package app.storage.mmkv;

import com.cyvirel.fantasy.ui.HomeActivity;

import app.consent.ConsentForm;
import app.consent.EventListeners;

public final class ConsentDismissAction implements EventListeners.EventListener {
    public final int kind;

    public ConsentDismissAction(int i) {
        this.kind = i;
    }

    @Override // app.consent.EventListeners.EventListener
    public final void onEvent(ConsentForm consentForm) {
        // Any kind other than 0 falls to default and returns without effect.
        switch (this.kind) {
            case 0:
                HomeActivity.onConsentFormShown(consentForm);
                return;
            default:
                return;
        }
    }

    private final void handleEvent(ConsentForm consentForm) {
    }
}
