/*
 * Builds the Retrofit client for TaskApi, set up like ApiClient. Its calls include multipart
 * uploads, which SignedBodyInterceptor leaves unsigned, so HeaderInterceptor also sends the token
 * and device headers as HTTP headers.
 */
package app.net.service

import app.json.MoshiFactory
import app.net.convert.MoshiConverterFactory
import app.network.HeaderInterceptor
import app.network.SignedBodyInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object TaskApis {
    private val builder = OkHttpClient.Builder().apply {
        retryOnConnectionFailure(false)
        connectTimeout(150000L, TimeUnit.MILLISECONDS)
        readTimeout(150000L, TimeUnit.MILLISECONDS)
        writeTimeout(150000L, TimeUnit.MILLISECONDS)
        addInterceptor(HeaderInterceptor())
        addInterceptor(SignedBodyInterceptor())
    }

    val api: TaskApi = Retrofit.Builder().apply {
        configure()
        client(builder.build())
        addConverterFactory(MoshiConverterFactory.create(MoshiFactory.createMoshi()))
    }.build()
        .create(TaskApi::class.java)
}
