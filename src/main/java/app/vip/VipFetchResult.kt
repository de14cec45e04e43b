/*
 * Fetch outcome: Loading until done, Success with the lifecycles and optional active info, or
 * Error with a message.
 */
package app.vip

import com.cyvirel.fantasy_base.bean.ActiveInfo
import com.cyvirel.fantasy_base.bean.VipLifecycle

sealed class VipFetchResult {
    object Loading : VipFetchResult()
    data class Success(val lifecycles: List<VipLifecycle>, val activeInfo: ActiveInfo?) : VipFetchResult()
    data class Error(val message: String) : VipFetchResult()
}
