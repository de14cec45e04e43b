/*
 * Collects sign-in state for as long as the calling coroutine runs and caches it on the fragment
 * for the click handlers.
 */
package gender

import android.view.View
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun MineFragment.collectCheckInSign() {
    viewModel.signFlow.filterNotNull().collect { sign ->
        signInfo = sign
        // The three shadow overlays show only once today is checked.
        binding.flGetShadow.visibility = if (sign.checked) View.VISIBLE else View.GONE
        binding.flAdShadow.visibility = if (sign.checked) View.VISIBLE else View.GONE
        binding.flGetAdShadow.visibility = if (sign.checked) View.VISIBLE else View.GONE
        signAdapter.updateDataList(sign.getRealList())
    }
}
