/*
 * Turns the message list into moment details, wraps them with roleId into request parameters,
 * posts them and emits the response on the builder's momentFlow.
 */
package app.chat2

import app.chat.ChatMessage
import app.net.service.TaskApis
import kotlin.coroutines.cancellation.CancellationException

internal class MomentImageRequestCoroutine(private val generator: MomentRequestBuilder, private val list: ArrayList<ChatMessage>, private val roleId:Int) {
    suspend fun run() {
        try {
            val details = generator.buildMomentDetails(list)
            val params = generator.buildRequestParams(roleId, details)
            val response = TaskApis.api.postMomentImage(params)
            generator.momentFlow.emit(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            println("Error: 请求生成时刻图片失败")
            e.printStackTrace()
        }

    }
}
