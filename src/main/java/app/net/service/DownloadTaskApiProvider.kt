/*
 * Builds a separate Retrofit client for DownloadTaskApi, set up like ApiClient. It has its own
 * OkHttpClient, so its connection pool and dispatcher are not shared with the other clients.
 */
package app.net.service

import app.json.MoshiFactory
import app.net.convert.MoshiConverterFactory
import app.network.SignedBodyInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object DownloadTaskApiProvider {
    private val builder = OkHttpClient.Builder().apply {
        retryOnConnectionFailure(false)
        connectTimeout(150000L, TimeUnit.MILLISECONDS)
        // The 150 s read timeout applies to each socket read, not to the whole download, so long
        // streamed files can still finish.
        readTimeout(150000L, TimeUnit.MILLISECONDS)
        writeTimeout(150000L, TimeUnit.MILLISECONDS)
        val signedBodyInterceptor = SignedBodyInterceptor()
        interceptors().add(signedBodyInterceptor)
    }

    val downloadTaskApi: DownloadTaskApi =  Retrofit.Builder().apply {
        configure()
        client(builder.build())
        val moshi = MoshiFactory.createMoshi()
        val converterFactory = MoshiConverterFactory.create(moshi)
        addConverterFactory(converterFactory)
    }.build()
        .create(DownloadTaskApi::class.java)
}
