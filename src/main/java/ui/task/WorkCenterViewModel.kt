/*
 * Runs the work-center actions against the bot API: binding an invite code, loading the task list,
 * and reporting the rate and share tasks. Each of these except the task-list load ends in refresh,
 * which re-fetches user authentication and posts an InitEvent on FlowBus. Task lists go out
 * through events, a shared flow with no replay, so only collectors active at emit time receive
 * them. The rate and share reports wait one second and then for the caller's activity to be
 * resumed, so they are sent after the user comes back from the store or share target.
 */
package ui.task

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenResumed
import app.net.service.ApiClient
import app.config.ShareDataHolder
import app.config.ShareInviteCoroutine
import app.config.UserWorker
import app.core.AppContext
import app.init.InitEvent
import app.ui.base.BaseViewModel2
import event.bus.FlowBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.cyvirel.fantasy_base.bean.WorkTaskResponse
import app.coroutine.launchSafely

class WorkCenterViewModel : BaseViewModel2() {

    val events = MutableSharedFlow<List<WorkTaskResponse>>()

    val bindSuccess = MutableLiveData<Boolean>()
    /**
     * The same LiveData object as bindSuccess, not a read-only copy.
     */
    val bindSuccessData = bindSuccess

    private fun refresh() {
        UserWorker.refreshUserAuthentication()
        FlowBus.post(InitEvent())
    }

    fun bindInviteCode(inviteCode: String) {
        viewModelScope.launchSafely {
            val result = ApiClient.botApi.bindInviteCode(mapOf("code" to inviteCode))
            // A missing or null "surplus" counts as 0.
            UserWorker.updatePoint(result["surplus"] ?: 0)
            // bindSuccess is set only after the point update, share-info request and refresh all
            // succeed; a failure at any step leaves it unset.
            ShareInviteCoroutine.requestInviteShareInfoFromNet()
            refresh()
            bindSuccess.value = true
        }
    }


    fun loadTaskList() {
        viewModelScope.launchSafely {
            val list = ApiClient.botApi.getTaskList(emptyMap())
            events.emit(list)
        }
    }

    fun reportRate(activity: FragmentActivity, rate: Int) {
        viewModelScope.launch {
            // If the activity is destroyed before it resumes, whenResumed is cancelled and no
            // report is sent.
            delay(1000)
            activity.lifecycle.whenResumed {
                // API and refresh failures are swallowed, so a failed report never reaches the UI.
                try {
                    ApiClient.botApi.reportTask(
                        mapOf(
                            "ad_type" to "evaluation",
                            "param" to rate.toString()
                        )
                    )
                    refresh()
                } catch (_: Throwable) {
                }
            }
        }
    }

    fun share(activity: AppCompatActivity) {
        viewModelScope.launchSafely {
            // Cached share data is used first; the network is asked only when the cache is null,
            // and a null result or null shareContent skips the share intent.
            val shareData =
                (ShareDataHolder.shareData
                    ?: ApiClient.botApi.getShareData(emptyMap()))
            shareData?.shareContent?.let {
                try {
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_TEXT, it)
                    intent.setType("text/plain")
                    // The intent is started from the application context rather than an activity,
                    // which needs NEW_TASK.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    AppContext.getContext().startActivity(intent)
                } catch (_: Throwable) {
                }
            }

            // A separate coroutine on viewModelScope, so the share report is scheduled whether or
            // not the share intent started.
            viewModelScope.launch {
                delay(1000)
                activity.lifecycle.whenResumed {
                    try {
                        ApiClient.botApi.reportTask(mapOf("ad_type" to "share"))
                        refresh()
                    } catch (_: Throwable) {
                    }
                }
            }
        }
    }
}
