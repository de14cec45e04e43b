/*
 * Loads the VIP lifecycle list and caches it as JSON. It then starts a separate background job
 * that loads active info, caches that too, and publishes both together as Success in the store. A
 * failure in the first request publishes one Error message. A failure in the background job
 * publishes its own Error. Success appears only after both requests finish.
 */
package app.vip

import com.cyvirel.fantasy_base.bean.ActiveInfo
import com.cyvirel.fantasy_base.bean.VipLifecycle
import app.json.MoshiFactory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.config.AppSettings
import app.config.VipLifecycleListTokenAlt

suspend fun fetchLifecycleData() {
    try {
        coroutineScope {
            val result = VipLifecycleStore.vipApi.fetchLifecycles(emptyMap())
            // If serialization throws, an empty string is stored under the key and the fetch
            // continues.
            AppSettings.getStorage().put(
                runCatching {
                    val moshi = MoshiFactory.createMoshi()
                    val type = VipLifecycleListTokenAlt().type
                    moshi.adapter<List<VipLifecycle>>(type).toJson(result)
                }.getOrDefault(""),
                "member_config"
            )
            // GlobalScope makes this job independent of the surrounding coroutineScope. The
            // function returns without waiting for it, and the job's failures never reach the
            // outer catch. The handle is kept in the store.
            VipLifecycleStore.activeJob = GlobalScope.launch {
                try {
                    coroutineScope {
                        val activeInfo = VipLifecycleStore.vipApi.getActiveInfo(emptyMap())
                        AppSettings.getStorage().put(
                            runCatching {
                                val moshi = MoshiFactory.createMoshi()
                                val adapter = moshi.adapter(ActiveInfo::class.java)
                                adapter.toJson(activeInfo)
                            }.getOrDefault(""),
                            "member_price"
                        )
                        // Success pairs the list from the first request with the active info just
                        // fetched.
                        VipLifecycleStore.lifecycleState.value =
                            VipFetchResult.Success(result, activeInfo)
                    }
                } catch (e: Exception) {
                    VipLifecycleStore.lifecycleState.value =
                        VipFetchResult.Error(
                            "获取激活信息失败: ${e.message}"
                        )
                }
            }
        }
    } catch (e: Exception) {
        VipLifecycleStore.lifecycleState.value =
            VipFetchResult.Error(
                "获取生命周期配置失败: ${e.message}"
            )
    }

}
