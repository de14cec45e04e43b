package app.find

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.config.UserWorker
import app.promotion.PromotionManager
import com.cyvirel.fantasy_base.bean.PromotionState
import com.cyvirel.fantasy_base.bean.PromotionStateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PromotionListener(
    private val host: FindFragment
): PromotionStateListener {
    override fun onStateChanged(state: PromotionState) {
        // Work is cancelled with the fragment's lifecycle; view changes run on Main.
        host.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                if (UserWorker.isVipUser()) {
                    host.binding.lottieActive.visibility = if (UserWorker.showNsfw()) View.VISIBLE else View.GONE
                    host.binding.lottieLife.visibility = View.GONE
                    // Loads even when lottieActive is GONE; skipped without a file.
                    if (PromotionManager.file != null) {
                        PromotionManager.animator.loadAnimation(host.binding.lottieActive, PromotionManager.file!!)
                    }
                } else {
                    // Non-VIP: lottieLife keeps its visibility; only lottieActive is hidden.
                    host.binding.lottieActive.visibility = View.GONE
                }
            }
        }
    }
}
