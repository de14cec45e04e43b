/*
 * Owns the NetworkApi client and uploads images from content or file Uris. uploadImage reads the
 * whole image into memory, names the part with getFileName and posts it as multipart field
 * "image". It then parses data.url from the raw reply. Every failure yields an empty string
 * instead of an exception.
 */
package app.net.service

import android.net.Uri
import android.provider.OpenableColumns
import app.core.AppContext
import app.json.MoshiFactory
import app.net.convert.MoshiConverterFactory
import app.network.SignedBodyInterceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException

object NetworkApiHolder {
    private val builder = OkHttpClient.Builder().apply {
        retryOnConnectionFailure(false)
        connectTimeout(150000L, TimeUnit.MILLISECONDS)
        readTimeout(150000L, TimeUnit.MILLISECONDS)
        writeTimeout(150000L, TimeUnit.MILLISECONDS)
        addInterceptor(SignedBodyInterceptor())
    }

    val systemApi: NetworkApi =  Retrofit.Builder().apply {
        configure()
        client(builder.build()) // Set the client
        val moshi = MoshiFactory.createMoshi()
        val converterFactory = MoshiConverterFactory.create(moshi)
        addConverterFactory(converterFactory)
    }.build()
        .create(NetworkApi::class.java) // Create API instance

    /**
     * Returns null when the resolver gives no stream; otherwise it holds the full byte array, so
     * large images occupy memory until they are sent.
     */
    fun createImageRequestBody(uri: Uri): RequestBody? {
        val inputStream = AppContext.get().contentResolver.openInputStream(uri)
        val mediaType = "image/*".toMediaType()
        return inputStream?.use { it.readBytes() }?.let {
            it.toRequestBody(mediaType, 0, it.size)
        }
    }
    fun getFileName(uri: Uri): String? {
        var result: String? = null
        if (uri.scheme == "content") {
            AppContext.get().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val index = if (cursor.moveToFirst()) {
                    cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                } else -1
                result = if (index != -1) cursor.getString(index) else null
            }
        }
        if (result == null && uri.scheme == "file") {
            result = uri.lastPathSegment
        }
        return result
    }

    suspend fun uploadImage(uri: Uri): String {
        return try {
            // A null body returns "" at once, before any request is made.
            val requestBody = createImageRequestBody( uri) ?: return ""
            val fileName = getFileName(uri)
            val multipartBody = MultipartBody.Part.createFormData("image", fileName, requestBody)
            val response = systemApi.uploadFile(multipartBody)
            // body() is null for non-2xx replies, so bodyString is non-null only when the reply
            // succeeded.
            val bodyString = response.body()?.string()
            if (response.isSuccessful && bodyString != null) {
                // A reply of {"data":{"url":"u"}} yields u; a missing data or url throws
                // JSONException, which the catch turns into "".
                val jsonObject = JSONObject(bodyString)
                val dataObject = jsonObject.getJSONObject("data") // 获取 data 对象
                dataObject.getString("url") // 获取 url 字段
            } else {
                ""
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            ""
        }
    }
}
