/*
 * Declares the download-task endpoints: post a task, list or find task files, and stream a file
 * from any URL.
 */
package app.net.service

import com.cyvirel.fantasy_base.bean.ChatDownLoadTask
import com.cyvirel.fantasy_base.bean.DownFileData
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadTaskApi {
    @POST("u/download_task/post")
    suspend fun postDownloadTask(@Body params: Map<String, Int>): ChatDownLoadTask

    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody


    @POST("u/download_task/list")
    suspend fun listDownloadTasks(@Body params: Map<String, Int>): List<DownFileData>

    @POST("u/download_task/find")
    suspend fun findDownloadFile(@Body params: Map<String, Int>): DownFileData
}
