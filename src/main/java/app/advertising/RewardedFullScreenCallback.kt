/*
 * Forwards the full-screen lifecycle of a shown rewarded ad into the owning advertisement's event
 * stream; preload attaches it to each loaded ad.
 */
package app.advertising

import app.advertising.model.AdEvent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedFullScreenCallback(private val advertisement: RewardedAdvertisement) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        advertisement.state.emit(AdEvent.Clicked)
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        advertisement.state.emit(AdEvent.Dismissed)
        // Both dismissal and a failed show end the show, so each one clears the error and stores
        // the time.
        advertisement.recordShowEnd()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        advertisement.state.emit(AdEvent.Failed(adError.message))
        advertisement.recordShowEnd()
    }

    override fun onAdImpression() {
        super.onAdImpression()
        advertisement.state.emit(AdEvent.Impression)
    }
}
