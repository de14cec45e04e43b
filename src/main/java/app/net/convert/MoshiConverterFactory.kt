/*
 * Retrofit converter factory over Moshi: request bodies go out as JSON (JsonRequestBodyConverter,
 * which SignedBodyInterceptor then encrypts), and replies are decrypted, checked for their code and
 * unwrapped from the ApiResp envelope by MoshiResponseBodyConverter.
 */
package app.net.convert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class MoshiConverterFactory private constructor(private val moshi: Moshi) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val adapter: JsonAdapter<Any> = moshi.adapter(type)
        return MoshiResponseBodyConverter(adapter, moshi, type)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter: JsonAdapter<Any> = moshi.adapter(type)
        return JsonRequestBodyConverter(adapter)
    }

    companion object {
        fun create(moshi: Moshi): MoshiConverterFactory = MoshiConverterFactory(moshi)
    }
}
