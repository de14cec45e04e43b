/*
 * Replaces the body of a POST that is neither form nor multipart. The original body text and a map
 * of client metadata become one JSON object, which is AES-encrypted, Base64-encoded twice and sent
 * as {"data": ...} with type application/json. The metadata repeats HeaderInterceptor's values.
 * Each failed serialisation or cipher step yields an empty string and the request is still sent.
 * Other requests pass through unchanged.
 */
package app.network

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import app.config.AppSettings
import app.config.UserWorker
import app.core.AppContext
import app.crypto.KeyConfig
import app.json.MoshiFactory
import app.util.ClipboardUtil
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

class SignedBodyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // 只处理POST请求
        if (original.method == "POST" && original.body !is FormBody && original.body !is MultipartBody) {
            // 构建header map
            val headerMap = mutableMapOf<String, Any>()
            // 添加通用header
            headerMap["access-token"] = UserWorker.getToken()
            headerMap["d-id"] = Settings.Secure.getString(
                AppContext.getContext().contentResolver,
                Settings.Secure.ANDROID_ID
            )
            headerMap["version"] = ClipboardUtil.getVersionName()
            headerMap["app-name"] = "fantasy-android"
            headerMap["lang"] = AppSettings.talkLanguage.code
            headerMap["sim_country"] =
                (AppContext.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE)
                            as? TelephonyManager)?.simCountryIso ?: ""
            // Here is_vpn is a number rather than the string sent as a header, so it serialises as
            // a JSON number.
            headerMap["is_vpn"] = if (ClipboardUtil.isVpnActive()) 1 else 0
            headerMap["d_model"] = Build.MODEL
            headerMap["sys_version"] = Build.VERSION.RELEASE
            headerMap["timezone"] = timezoneHeader()
            // 新建根map，添加header和param
            val newMap = mutableMapOf<String, Any>()
            newMap["header"] = headerMap
            // 处理原param body（确保body不为null）
            val bodyBuffer = Buffer().apply {
                (original.body)?.writeTo(this)
            }
            // The body is kept as raw text, not parsed, so param becomes an escaped JSON string
            // inside the outer object. An empty or missing body becomes the text {}.
            val paramStr = bodyBuffer.readUtf8().takeUnless { it.isEmpty() } ?: "{}"
            newMap["param"] = paramStr
            // 新map的json字符串
            val newBodyJson = runCatching {
                val moshi = MoshiFactory.createMoshi()
                val adapter = moshi.adapter(Map::class.java)
                adapter.toJson(newMap)
            }.getOrElse { "" }
            // 1. 加密key（同时用作IV）
            val encryptKey = KeyConfig.KEY
            // 2. AES加密逻辑
            val encryptData = runCatching {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                // The UTF-8 bytes of KeyConfig.KEY also form the IV, which must be exactly 16
                // bytes, so the key text must encode to 16 bytes or init throws and encryptData is
                // empty.
                val keySpec = SecretKeySpec(encryptKey.toByteArray(Charsets.UTF_8), "AES")
                val ivSpec = IvParameterSpec(encryptKey.toByteArray(Charsets.UTF_8))
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
                // PKCS5 padding rounds up to a multiple of 16, so 100 bytes of JSON encrypt to 112
                // bytes, which Base64 turns into 152 characters.
                val encryptedBytes = cipher.doFinal(newBodyJson.toByteArray(Charsets.UTF_8))
                Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
            }.getOrElse {
                ""
            }
            // 3. 构建最终的data结构（data字段存加密结果）
            val finalMap = mapOf("data" to encryptData.toByteArray(Charsets.UTF_8).let {
                Base64.encodeToString(
                    it,
                    Base64.NO_WRAP
                )
            })
            // 4. 序列化finalMap
            val finalJson = runCatching {
                MoshiFactory.createMoshi().adapter(Map::class.java).toJson(finalMap)
            }.getOrElse { "" }
            // 5. 构建新的请求体
            val newBody = finalJson.toRequestBody("application/json".toMediaType())
            // 6. 构建新的Request，替换原body
            val newRequest = original.newBuilder().apply {
                // newBuilder keeps the URL and existing headers; only the body is swapped.
                method(original.method, newBody)
            }.build()
            return chain.proceed(newRequest)
        }
        return chain.proceed(original)
    }
}
