/*
 * Builds the singleton Retrofit client for ApiService the first time the object is used. It
 * applies configure(), an OkHttp client with the signing interceptor and long timeouts, and a
 * Moshi converter.
 */
package app.net.service

import app.json.MoshiFactory
import app.net.convert.MoshiConverterFactory
import app.network.SignedBodyInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object ApiClient {
    private val builder = OkHttpClient.Builder().apply {
        // OkHttp does not silently retry after a connection failure; the error reaches the caller.
        retryOnConnectionFailure(false)
        // 150000 ms is 150 seconds, used alike for connect, read and write.
        connectTimeout(150000L, TimeUnit.MILLISECONDS)
        readTimeout(150000L, TimeUnit.MILLISECONDS)
        writeTimeout(150000L, TimeUnit.MILLISECONDS)
        val signedBodyInterceptor = SignedBodyInterceptor()
        interceptors().add(signedBodyInterceptor)
    }

    val botApi: ApiService =  Retrofit.Builder().apply {
        configure()
        client(builder.build())
        val moshi = MoshiFactory.createMoshi()
        val converterFactory = MoshiConverterFactory.create(moshi)
        addConverterFactory(converterFactory)
    }.build()
        .create(ApiService::class.java)


}
