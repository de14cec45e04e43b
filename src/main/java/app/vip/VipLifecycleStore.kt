/*
 * Holds the VIP fetch state in one place: the API repository, the mutable result starting at
 * Loading, a read-only view of it, and handles for background jobs.
 */
package app.vip

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.net.service.NetworkApi
import app.net.service.NetworkApiHolder

/** 集中状态持有 */
internal object VipLifecycleStore {
    val vipApi: NetworkApi = NetworkApiHolder.systemApi
    val lifecycleState = MutableStateFlow<VipFetchResult>(VipFetchResult.Loading)
    /**
     * Read-only view of lifecycleState for observers.
     */
    val lifecycleFlow: StateFlow<VipFetchResult> = lifecycleState.asStateFlow()
    var lifecycleJob: Job? = null
    var activeJob: Job? = null

}
