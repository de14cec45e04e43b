/*
 * Holds the VIP fetch state in one place: the API repository, the mutable result starting at
 * Loading, a read-only view of it, and handles for background jobs.
 */
package app.vip

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.ServiceRepository
import app.net.service.ApiClient2
import analytics.VipLifecycleRepository

/** 集中状态持有 */
internal object VipLifecycleStore {
    val vipApi: ServiceRepository<VipLifecycleRepository> = ServiceRepository(ApiClient2.vipApi) { }
    val lifecycleState = MutableStateFlow<VipFetchResult>(VipFetchResult.Loading)
    /**
     * Read-only view of lifecycleState for observers.
     */
    val lifecycleFlow: StateFlow<VipFetchResult> = lifecycleState.asStateFlow()
    var lifecycleJob: Job? = null
    var activeJob: Job? = null

}
