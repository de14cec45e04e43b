/*
 * Runs check-in and sign-info requests in viewModelScope and publishes each result on a shared
 * flow for collectors.
 */
package app.checkin

import androidx.lifecycle.viewModelScope

import app.net.service.NetworkApiHolder
import app.ui.base.BaseViewModel2

import com.cyvirel.fantasy_base.bean.SignBean

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withTimeout
import app.coroutine.launchSafely

class CheckInViewModel : BaseViewModel2() {
    /**
     * With one extra buffer slot, signFlow can take an emit without waiting on a slow subscriber.
     * checkInFlow has no buffer, so its emit suspends until every subscriber has the value.
     */
    val signFlow = MutableSharedFlow<SignBean?>(extraBufferCapacity = 1)
    val checkInFlow = MutableSharedFlow<Map<String, Int>?>()

    fun checkIn(adStatus: Int) {
        this.viewModelScope.launchSafely {
            var checkInResult: Map<String, Int>? = null
            // The request runs alongside a 1.5 s wait; both are given up after 10 s.
            withTimeout(10000L) {
                // The result is emitted no sooner than 1.5 s: a reply at 0.4 s is held until 1.5
                // s, while a reply at 3 s is emitted at 3 s.
                val jobDelay = async { delay(1500L) }
                val jobRequest = async {
                    checkInResult = NetworkApiHolder.systemApi.submitCheckIn(mapOf("ad_status" to adStatus))
                }

                awaitAll(jobDelay, jobRequest)
            }
            // On timeout withTimeout throws, so nothing is emitted. A null reply is emitted as
            // null.
            checkInFlow.emit(checkInResult)
        }
    }

    fun reqCheckIn() {
        viewModelScope.launchSafely {
            val signBean = NetworkApiHolder.systemApi.fetchSignInfo()
            signFlow.emit(signBean)
        }
    }

    /**
     * Has the same body as reqCheckIn.
     */
    fun reqCheckIn2() {
        viewModelScope.launchSafely {
            val signBean = NetworkApiHolder.systemApi.fetchSignInfo()
            signFlow.emit(signBean)
        }
    }

}
