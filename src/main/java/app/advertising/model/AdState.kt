/*
 * Where a slot's ad stands: whether a load runs, the last error, the loaded ad (null until one
 * loads and again once it is shown) and when the last show ended.
 */
package app.advertising.model

import com.google.android.gms.ads.rewarded.RewardedAd

data class AdState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val rewardedAd: RewardedAd? = null,
    val lastShowEndTime: Long = 0L,
)
