/*
 * Holds the image creation screen's state and sends its generation tasks. Screen data and the
 * submitting flag live in LiveData. One-off signals go through shared flows that have one extra
 * buffer slot, so an emit with active collectors need not suspend. The companion functions take
 * the view model as an argument: a submission builds either a multipart or a JSON request, and
 * handleSubmitResponse turns the reply into the submitting flag.
 */
package app.imagegen.ui

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.config.UserWorker
import app.json.MoshiFactory
import app.net.service.NetworkApiHolder
import app.net.service.TaskApis
import app.ui.base.BaseViewModel2
import com.cyvirel.fantasy_base.bean.CreatorImgData
import com.cyvirel.fantasy_base.bean.GenerationDetail
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * 创作图片界面的ViewModel类
 *
 * 负责处理图片创作相关的业务逻辑和数据管理
 */
class CreatorImgViewModel : BaseViewModel2() {
    /**
     * 创作数据。
     */
    val creatorData = MutableLiveData<CreatorImgData>()

    /**
     * 任务数量统计。
     */
    val taskCount = MutableLiveData<Int?>()

    /**
     * 总数量统计。
     */
    val totalCount = MutableLiveData<Int?>()

    /**
     * 清空表单事件流。
     */
    val clearFormEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /**
     * AI 生成事件流。
     */
    val aiGenerationEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /**
     * 参数选项流。
     */
    val parameterOptions = MutableSharedFlow<List<GenerationDetail>>(extraBufferCapacity = 1)

    /**
     * 提交中状态。
     */
    val submitting = MutableLiveData<Boolean>()

    /**
     * 提交事件流。
     */
    val submissionEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    companion object {
        /**
         * 处理提交响应并更新提交状态。
         */
        fun handleSubmitResponse(viewModel: CreatorImgViewModel, response: Response<*>) {
            // Reading the body as a string consumes it, so this reply can be read only once; a
            // body that is not a ResponseBody throws here.
            val rawResponse = (response.body() as ResponseBody?)?.string()
            // A null body, a body that is not JSON, or a missing code field all give -500.
            val code = rawResponse?.let {
                try {
                    JSONObject(it).optInt("code", -500)
                } catch (e: Exception) {
                    -500
                }
            } ?: -500

            // Both HTTP success and a JSON code of exactly 1 are needed; for example, HTTP 200
            // with code 0 counts as a failure.
            val success = response.raw().isSuccessful && code == 1
            if (success) {
                UserWorker.refreshUserAuthentication()
            }

            // True only on success, false otherwise; this sets LiveData directly, so it must run
            // on the main thread.
            viewModel.submitting.value = success
        }

        /**
         * 提交图文生成任务。
         *
         * @param viewModel 所属 ViewModel。
         * @param params 请求参数。
         * @param imageUri 上传图片 URI。
         * @return 提交结果。
         */
        suspend fun postImageTask(
            viewModel: CreatorImgViewModel,
            params: Map<String, Any?>,
            imageUri: Uri
        ): Any? {
            // Each parameter becomes query pairs, with values written as their percent-encoded toString text: a=1,
            // m={x:2}, l=[3,4] give task/post_image_task?a=1&m[x]=2&l[]=3&l[]=4, and no parameters
            // leave the bare path.
            val finalUrl = buildList {
                params.forEach { (key, value) ->
                    val tags = when (value) {
                        is Map<*, *> -> value.entries.map { (k, v) -> "$key[$k]=${Uri.encode("$v")}" }
                        is List<*> -> value.map { "$key[]=${Uri.encode("$it")}" }
                        else -> listOf("$key=${Uri.encode("$value")}")
                    }
                    addAll(tags)
                }
            }.joinToString(separator = "&").takeIf { it.isNotEmpty() }?.let { tags ->
                "task/post_image_task?$tags"
            } ?: "task/post_image_task"

            // A null body throws, which the calling coroutine catches.
            val requestBody = NetworkApiHolder.createImageRequestBody(imageUri)
                ?: throw IllegalArgumentException("Invalid image URI provided")

            // The image goes in a part named file.
            val multipartBody = MultipartBody.Part.createFormData(
                "file", NetworkApiHolder.getFileName(imageUri), requestBody
            )

            return TaskApis.api.uploadTaskImage(multipartBody, finalUrl)
        }

        /**
         * 提交文本任务。
         *
         * @param viewModel 所属 ViewModel。
         * @param params 请求参数。
         * @return 提交结果。
         */
        suspend fun postJsonTask(viewModel: CreatorImgViewModel, params: Map<String, Any?>): Any? {
            // If serialization fails, the body is an empty string.
            val jsonBody = runCatching {
                MoshiFactory.createMoshi().adapter(Map::class.java).toJson(params)
            }.getOrDefault("")
            val requestBody = jsonBody.toRequestBody("application/json; charset=utf-8".toMediaType())
            return TaskApis.api.postImageTask(requestBody)
        }

    }

}
