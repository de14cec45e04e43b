/*
 * Applies a loaded Lottie composition to the given view and starts playback, ignoring a null
 * result so the view is left unchanged.
 */
package app.config

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

class LottieResultListener(
    private val view: LottieAnimationView
) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition?) {
        result ?: return
        view.setComposition(result)
        view.playAnimation()
    }
}
