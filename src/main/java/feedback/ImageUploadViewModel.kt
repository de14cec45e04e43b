/*
 * The order report's data: the picked images (at most four are shown), whether the form may be
 * sent (an order number and at least one image), and the sending, which uploads each image and
 * then posts the report with the uploaded images' urls. The loading dialog shows while it runs.
 */
package feedback

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.service.ApiClient
import app.net.service.NetworkApiHolder
import app.ui.base.AppToasts
import app.ui.base.BaseViewModel2
import app.ui.base.LoadingState
import kotlinx.coroutines.launch

class ImageUploadViewModel : BaseViewModel2() {

    val images = MutableLiveData<MutableList<Uri>>(mutableListOf())

    private val _enabled = MutableLiveData(false)
    val enabled: LiveData<Boolean> = _enabled

    /** Rechecks whether the report may be sent, with the order number typed so far. */
    fun onInputChanged(orderNo: String) {
        _enabled.value = orderNo.isNotEmpty() && !images.value.isNullOrEmpty()
    }

    fun submitData(
        taskId: Int,
        orderNo: String,
        content: String,
        email: String,
        success: () -> Unit,
        failure: () -> Unit,
    ) {
        viewModelScope.launch {
            AppToasts.eventChannel.tryEmit(LoadingState(true, false))
            val result = runCatching {
                val urls = images.value.orEmpty().take(4).map { NetworkApiHolder.uploadImage(it) }
                ApiClient.botApi.submitOrderReport(
                    mapOf(
                        "task_id" to taskId,
                        "order_no" to orderNo,
                        "content" to content,
                        "email" to email,
                        "images" to urls,
                    )
                )
            }
            AppToasts.eventChannel.tryEmit(LoadingState(false, false))
            result.onSuccess { success() }.onFailure {
                it.printStackTrace()
                failure()
            }
        }
    }
}
