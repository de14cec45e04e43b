/*
 * Fades the ad layout to 0.7 alpha and shifts it 110dp right while scrolling, restoring both when
 * scrolling stops.
 */
package app.find

import android.content.res.Resources
import kotlinx.coroutines.flow.collectLatest

internal suspend fun FindFragment.initResultBlock() {
    viewModel.scrollFlow.collectLatest { isScrolling ->
        val alpha = if (isScrolling) 0.7f else 1.0f
        // dp 转 px
        val translationX = ((if (isScrolling) 110 else 0) * Resources.getSystem().displayMetrics.density + 0.5f).toInt().toFloat()
        // At density 2, 110dp gives 220px.
        binding.adLayout.animate()
            .alpha(alpha)
            .translationX(translationX)
            .start()
    }
}
