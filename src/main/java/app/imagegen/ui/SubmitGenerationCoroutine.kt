/*
 * Submits the generation form as a multipart upload when an image is chosen, or as a JSON body
 * otherwise, then lets the view model read the result.
 */
package app.imagegen.ui

import android.net.Uri
import retrofit2.Response

/**
 * 提交生成请求协程
 *
 * 协程类：处理提交生成请求的逻辑。
 */
class SubmitGenerationCoroutine(
    private val imageUri: Uri?,
    private val viewModel: CreatorImgViewModel,
    private val formData: Map<String, Any?>
) {
    suspend fun run() {
        try {
            val result = if (imageUri != null) {
                CreatorImgViewModel.postImageTask(viewModel, formData, imageUri)
            } else {
                CreatorImgViewModel.postJsonTask(viewModel, formData)
            }

            CreatorImgViewModel.handleSubmitResponse(viewModel, result as Response<*>)
        } catch (e: Exception) {
            // Any failure, including an image that yields no request body or an unexpected result
            // type, leaves submitting false.
            viewModel.submitting.value = false
        }
    }
}
