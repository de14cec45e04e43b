/*
 * Holds the home screen's state as shared flows: tab lists fetched from the server, a position
 * reset signal and the nsfw setting. Each flow has no replay and a one-slot buffer that drops the
 * oldest value, so emits never suspend, and values emitted while nothing collects are lost. Tab
 * lists go to tabsFlow on first load and to refreshTabsFlow on refresh, so collectors can tell the
 * two cases apart. changeNsfw saves the setting locally, updates the user info, posts a
 * RefreshEvent and then emits the new value.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.config.UserWorker
import app.coroutine.launchSafely
import app.init.RefreshEvent
import app.net.service.ApiClient
import app.ui.base.BaseViewModel2
import com.cyvirel.fantasy_base.bean.TabBean
import event.bus.FlowBus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class HomeViewModel : BaseViewModel2() {


    val tabsFlow =
        MutableSharedFlow<List<TabBean>>(0, 1, BufferOverflow.DROP_OLDEST)

    val refreshTabsFlow =
        MutableSharedFlow<List<TabBean>>(0, 1, BufferOverflow.DROP_OLDEST)

    val nsfwFlow = MutableSharedFlow<Int>(0, 1, BufferOverflow.DROP_OLDEST)


    /**
     * positionFlow is declared further down, but it is initialized at construction, before this
     * can run.
     */
    fun setPosition() {
        viewModelScope.launch {
            positionFlow.emit(0)
        }
    }

    fun getTabs() {
        viewModelScope.launchSafely {
            coroutineScope {
                val result = ApiClient.botApi.getRoleClass(emptyMap())
                tabsFlow.emit(result)
            }
        }
    }

    fun refreshGetTabs() {
        viewModelScope.launchSafely {
            coroutineScope {
                val result = ApiClient.botApi.getRoleClass(emptyMap())
                refreshTabsFlow.emit(result)
            }
        }
    }

    fun changeNsfw(nsfw: Int) {
        // The local copy is saved synchronously, before the coroutine starts, so reads right after
        // this call already see the new value.
        val userInfo = UserWorker.getUserInfo()
        val newUserInfo = userInfo?.copy(nsfwStatus = nsfw)
        UserWorker.saveUserInfo(newUserInfo)
        viewModelScope.launchSafely {
            UserWorker.updateUserInfo {
                it.nsfw = nsfw
            }
            coroutineScope {
                // The refresh event is posted before nsfwFlow emits, so listeners see the event
                // first.
                FlowBus.post(RefreshEvent())
                nsfwFlow.emit(nsfw)
            }
        }
    }

    val positionFlow = MutableSharedFlow<Int>(0, 1, BufferOverflow.DROP_OLDEST)

}
