/*
 * Declares the image-generation task endpoints: AI role info, posting and listing image tasks,
 * random and preset parameters, moment images, task detail and deletion. Task posts and uploads
 * take a raw RequestBody or multipart parts. They return unparsed Response objects, so callers
 * check the status and decode bodies themselves.
 */
package app.net.service

import com.cyvirel.fantasy_base.bean.AICharacterRequest
import com.cyvirel.fantasy_base.bean.ChatMomentImage
import com.cyvirel.fantasy_base.bean.ChatMomentResponse
import com.cyvirel.fantasy_base.bean.CreatorImgData
import com.cyvirel.fantasy_base.bean.ImageGenerationTask
import com.cyvirel.fantasy_base.bean.MomentTask
import com.cyvirel.fantasy_base.bean.ParameterCollection
import com.cyvirel.fantasy_base.bean.TaskImageDetails
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.POST
import retrofit2.http.Url

interface TaskApi {
    @POST("task/role_info_by_ai")
    suspend fun getRoleInfoByAi(@Body body: Map<String, @JvmSuppressWildcards Any>): Map<String, AICharacterRequest>

    /**
     * Takes a prebuilt RequestBody, so the caller chooses its content type and encoding.
     */
    @POST("task/post_image_task")
    suspend fun postImageTask( @Body requestBody: RequestBody,): Response<ResponseBody>

    @Multipart
    @POST
    suspend fun uploadTaskImage(
        @Part file: MultipartBody.Part,
        @Url url: String
    ): Response<ResponseBody>

    @POST("task/get_list")
    suspend fun getTaskList(
        @Body body: Map<String, Int?>
    ): List<ImageGenerationTask>

    @POST("task/get_random_param")
    suspend fun getRandomParam(@Body body: Map<String, Int>): ParameterCollection

    @POST("task/moment_image/post")
    suspend fun postMomentImage(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): ChatMomentResponse

    @POST("task/moment_image/get")
    suspend fun getMomentImages(@Body body: Map<String, Int>): List<ChatMomentImage>



    @POST("task/get_detail")
    suspend fun getTaskDetail(@Body body: Map<String, Int>): TaskImageDetails

    // Fetch moment task count
    @POST("task/moment_image/p/count")
    suspend fun getMomentTaskCount(@Body body: Map<String, Int>): MomentTask

    /**
     * Takes no body, so Retrofit sends an empty POST.
     */
    @POST("task/get_image_task_param")
    suspend fun getImageTaskParam(): CreatorImgData

    /**
     * The reply is decoded as Any, so no typed result reaches the caller.
     */
    @POST("task/delete")
    suspend fun deleteTask(
        @Body body: Map<String, Int>
    ): Any
}
