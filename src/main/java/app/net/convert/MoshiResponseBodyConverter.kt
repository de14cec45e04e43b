/*
 * Turns an encrypted HTTP response into a typed value. The body loses a leading BOM, is
 * Base64-decoded, AES-decrypted and read as a JSONObject so its code can log out, report, toast or
 * throw before Moshi parses anything. If the target type is ApiResp itself the decrypted JSON is
 * parsed directly; otherwise it is parsed as ApiResp<T>, a null data field gets a type-specific
 * default, and data is returned. handleResponse and decryptBody live in the companion, so they can
 * be called without a converter.
 */
package app.net.convert

import android.util.Base64
import android.widget.Toast
import app.config.UserWorker
import app.core.AppContext
import app.coroutine.CoroutineLauncher
import app.crypto.KeyConfig
import app.report.ErrorReporter
import com.cyvirel.fantasy_base.net.ApiResp
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import org.json.JSONObject
import retrofit2.Converter
import usecase.UseCaseException
import java.io.IOException
import java.lang.reflect.Type
import java.util.LinkedList
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class MoshiResponseBodyConverter<T : Any>(
    private val adapter: JsonAdapter<T>,
    private val moshi: Moshi,
    private val type: Type
) : Converter<ResponseBody, T?> {
    /**
     * Erased class of the target type, for example List for List<String>; it chooses the parse
     * path and the null default.
     */
    private val rawType: Class<*> = Types.getRawType(type)

    //解密响应体，按code统一处理后再解析成目标类型
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? = value.use {
        val bufferedSource = it.source()
        // rangeEquals only peeks, so when no BOM is present the source stays at its start.
        if (bufferedSource.rangeEquals(0, UTF8_BOM)) { //解析json数据不能带有BOM
            bufferedSource.skip(UTF8_BOM.size.toLong())
        }
        val json = decryptBody(bufferedSource)
        val jsonObject = JSONObject(json)
        // A missing code defaults to 1, which hits the no-op branch of handleResponse, so only
        // explicit codes from -3 to 0 stop parsing here.
        handleResponse(
                jsonObject.optInt("code", 1),
                jsonObject.optString("msg"),
                jsonObject.optString("data")
        )
        //当要把响应结果解析成ApiResp的时候，直接用adapter解析解密后的json
        @Suppress("CAST_NEVER_SUCCEEDS")
        if (rawType == ApiResp::class.java) {
            return@use adapter.fromJson(json)
        }
        //否则把json数据转成ApiResp<T>
        val newType = Types.newParameterizedType(ApiResp::class.java, type)
        // If fromJson returns null, the ?. chain skips filling and the converter returns null.
        return@use moshi.adapter<ApiResp<T?>>(newType).fromJson(json)?.also(
                ::fillNullResponse
        )?.data
    }

    //当data字段为null时，自动填充默认值
    private fun fillNullResponse(resp: ApiResp<T?>) {
        // Defaults follow the erased type: for T = List<Item> rawType is List, so data becomes an
        // empty list parsed from "[]"; any class not matched is parsed from "{}" by the same
        // adapter.
        if (resp.data == null) {
            when {
                rawType == Any::class.java -> {
                    // Any gets JSONObject.NULL as a non-null placeholder.
                    resp.data = JSONObject.NULL as T
                }
                rawType == String::class.java -> {
                    resp.data = "" as T
                }
                rawType == Int::class.java || type == Int::class.java -> {
                    resp.data = 0 as T
                }
                rawType == Boolean::class.java || type == Boolean::class.java -> {
                    resp.data = false as T
                }
                rawType == Long::class.java || type == Long::class.java -> {
                    resp.data = 0L as T
                }
                rawType == List::class.java || rawType == ArrayList::class.java -> {
                    resp.data = adapter.fromJson("[]")
                }
                rawType == LinkedList::class.java -> {
                    resp.data = adapter.fromJson("[]")
                }
                else -> {
                    resp.data = adapter.fromJson("{}")
                }
            }
        }
    }

    companion object {
        private val UTF8_BOM: ByteString = "EFBBBF".decodeHex()

        /**
         * Codes -3 and -2 log the user out and report before throwing; -3 also stores a url from
         * data, ignoring any parse failure. -1 only reports and throws. 0 schedules a short toast
         * of msg and throws. Any other code returns normally and parsing continues.
         */
        fun handleResponse(code: Int, msg: String?, data: String?) {
            when (code) {
                -3 -> {
                    UserWorker.logout()
                    if (!data.isNullOrEmpty()) {
                        runCatching {
                            val url = JSONObject(data).optString("url")
                            ErrorReporter.url = url ?: ""
                        }
                    }
                    ErrorReporter.report(code)
                    throw UseCaseException(msg)
                }
                -2 -> {
                    UserWorker.logout()
                    ErrorReporter.report(code)
                    throw UseCaseException(msg)
                }
                -1 -> {
                    ErrorReporter.report(code)
                    throw UseCaseException(msg)
                }
                0 -> {//NOTE 统一处理 code = 0 的逻辑
                    // The toast runs in a launched coroutine switched to Main, so the throw below
                    // does not wait for it.
                    CoroutineLauncher.launch {
                        withContext(Dispatchers.Main) {
                            msg?.also {
                                Toast.makeText(AppContext.get(), msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    throw UseCaseException(msg)
                }
                else -> Unit
            }
        }

        /**
         * The body text is Base64-decoded to a string, which is Base64-decoded again to get the
         * ciphertext. Only the cipher step is wrapped, so a malformed outer Base64 surfaces as the
         * decoder's own exception, while any cipher failure becomes an IOException.
         */
        fun decryptBody(bufferedSource: BufferedSource): String {
            //base64解码
            val data = Base64.decode(
                    bufferedSource.readString(Charsets.UTF_8),
                    Base64.NO_WRAP
            ).toString(Charsets.UTF_8)
            return runCatching {
                //初始化解密器
                val key = KeyConfig.KEY
                // AES/CBC needs a 16-byte IV and the key bytes serve as both, so the UTF-8 form of
                // the key must be exactly 16 bytes or init throws.
                val secretSpec = SecretKeySpec(key.toByteArray(), "AES")
                val ivSpec = IvParameterSpec(key.toByteArray())
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, secretSpec, ivSpec)
                //生成明文
                val bytes = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP))
                return@runCatching bytes.toString(Charsets.UTF_8)
            }.getOrElse { throw IOException(it) }
        }
    }
}
