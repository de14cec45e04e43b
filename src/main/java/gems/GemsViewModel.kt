/*
 * View model of the gems screens (GemsDialog, GemsActivity): the gem products (common/pro_list;
 * gemsFlow), buying one through Google Play (openDetail; an unpaid purchase shows pay_failed), and
 * reporting a watched rewarded ad (u/task_report) and refreshing the user before the screen
 * updates (reportAdWatched).
 */
package gems

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.billing.GooglePlayManager
import app.config.UserWorker
import app.core.AppContext
import app.net.service.ApiClient
import app.net.service.NetworkApiHolder
import app.ui.base.AppToasts
import app.ui.base.BaseViewModel2
import billing.PurchaseParams
import com.cyvirel.fantasy_base.bean.GemsData
import com.cyvirel.fantasy_base.bean.GemsDetail
import com.fantasychat.withai.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class GemsViewModel : BaseViewModel2() {

    private val gems = MutableSharedFlow<GemsData>(replay = 1)
    val gemsFlow: Flow<GemsData> = gems

    suspend fun loadGems() {
        runCatching { NetworkApiHolder.systemApi.getGemsList(emptyMap()) }
            .onSuccess { gems.emit(it) }
    }

    fun openDetail(activity: Activity, item: GemsDetail) {
        viewModelScope.launch {
            val user = UserWorker.getUserInfo() ?: return@launch
            val success = GooglePlayManager.purchase(
                activity,
                item.appleId,
                PurchaseParams(user.id.toString(), item.price.toFloat()),
                null
            )
            if (success) {
                // A bought first-pay offer is gone from the next list.
                loadGems()
            } else {
                AppToasts.showMessage(AppContext.get().getString(R.string.pay_failed))
            }
        }
    }

    fun reportAdWatched(type: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            runCatching {
                ApiClient.botApi.reportTask(mapOf("ad_type" to AD_TYPES.getValue(type)))
                UserWorker.refreshUserAuthenticationSync()
            }.onSuccess {
                onSuccess()
            }.onFailure {
                AppToasts.showMessage(it.message.orEmpty())
            }
        }
    }

    companion object {
        /** The reported ad_type of each screen's ad. */
        private val AD_TYPES = mapOf("normal" to "ad_normal", "ad_in_buy_page" to "ad_buy_page")
    }
}
