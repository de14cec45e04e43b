/*
 * Collects sign-in state for as long as the calling coroutine runs and caches it on the fragment
 * for the click handlers.
 */
package gender

import android.view.View

internal suspend fun MineFragment.collectCheckInSign() {
    viewModel.emailResult.collect { sign ->
        signInfo = sign
        // The three shadow overlays show only once today is checked.
        binding.flGetShadow.visibility = if (sign.checked) View.VISIBLE else View.GONE
        binding.flAdShadow.visibility = if (sign.checked) View.VISIBLE else View.GONE
        binding.flGetAdShadow.visibility = if (sign.checked) View.VISIBLE else View.GONE
        signAdapter.value.updateDataList(sign.getRealList())
    }
}
