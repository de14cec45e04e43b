/*
 * Completion callback whose behavior is fixed by the mode passed at construction: mode 0 ignores
 * the finished request and every other mode logs an app-events message under AppIndexer's tag.
 */
package app.velvalix;

import app.indexing.AppIndexer;
import app.sdkinternal.Logger;

public final class IndexEventSender implements com.facebook.h_2.b_2 {
    public final int mode;

    public IndexEventSender(int mode) {
        this.mode = mode;
    }

    private final void onComplete(com.facebook.l_2 lVar) {
    }

    @Override // com.facebook.h_2.b_2
    public final void b(com.facebook.l_2 lVar) {
        // Only the value 0 is silent; any other mode, negative ones included, reaches the log
        // call.
        switch (this.mode) {
            case 0:
                break;
            default:
                Logger.Companion companion = Logger.Companion;
                Logger.Companion.log(LoggingBehavior.APP_EVENTS, AppIndexer.getTag(), "App index sent to FB!");
                break;
        }
    }
}
