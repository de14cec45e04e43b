/*
 * Streams a bot's chat reply over server-sent events and republishes it as ChatStreamEvent values
 * on eventChannel. startStream first emits Start, then builds either a regenerate or a new-message
 * URL with device headers. It opens an OkHttp EventSource whose listener turns data payloads into
 * Receiving text through rule-driven JSON parsing, a [DONE] payload into one End, and errors into
 * Failed or FlowBus posts. An AtomicBoolean shared by the listener callbacks keeps End to at most
 * once, and never after a failure has been handled.
 */
package app.chat

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import app.config.AppSettings
import app.config.UserWorker
import app.core.AppContext
import app.net.service.apiBaseUrl
import app.network.timezoneHeader
import app.util.ClipboardUtil
import com.cyvirel.fantasy_base.dao.msg.JsonParsingRule
import event.bus.FlowBus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.sse.EventSource
import okhttp3.sse.EventSources
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class ChatStreamClient {
    /**
     * Events a collector sees for one stream: Start, zero or more Receiving, then End, or Failed
     * on most errors.
     */
    sealed class ChatStreamEvent {
        data object Start : ChatStreamEvent()
        data object End : ChatStreamEvent()  // 获取到 [DONE] 时发送
        data class Receiving(val content: String) : ChatStreamEvent()
        data class Failed(val errorCode: Int, val errorMessage: String) : ChatStreamEvent()
    }

    /**
     * Holds the most recently opened source; each startStream call replaces it.
     */
    private var eventSource: EventSource? = null

    // 定义一个流，用于发送流数据的事件
    val eventChannel = MutableSharedFlow<ChatStreamEvent>(
        replay = 1,
        extraBufferCapacity = 50,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    companion object {
        /**
         * 解析 event-stream 数据，解析过程中的异常会被忽略
         */
        private fun processEvent(
            receiver: ChatStreamClient,
            data: String,
            rules: ArrayList<JsonParsingRule>,
            isProcessed: AtomicBoolean
        ) {
            // Any exception, such as JSONObject rejecting a payload that is not JSON, is swallowed
            // so that one bad chunk does not end the stream.
            runCatching {
                val isDone = data == "[DONE]"
                if (isDone) {
                    // getAndSet lets only the first [DONE] emit End, and blocks it entirely once a
                    // failure has set the flag.
                    if (!isProcessed.getAndSet(true)) {
                        receiver.eventChannel.tryEmit(ChatStreamEvent.End)
                    }
                } else {
                    val content = parseByRules(JSONObject(data), rules)
                    // A result that is not a String, such as null from a missing field, emits
                    // nothing.
                    if (content is String) {
                        receiver.eventChannel.tryEmit(ChatStreamEvent.Receiving(content))
                    }
                }
            }
        }

        /** 
         * 执行解析规则，从根 JSONObject 开始，逐步提取出所需数据
         */
        private fun parseByRules(rootObj: JSONObject, rules: ArrayList<JsonParsingRule>): Any? {
            // Walks a path of rules: type 0 takes an array field, type 1 an object field and type
            // 2 a string field, with 1 and 2 using element 0 when the current value is an array.
            // For example, rules (0,"choices"), (1,"delta"), (2,"content") on
            // {"choices":[{"delta":{"content":"Hi"}}]} give "Hi". Once a step yields null, every
            // later step stays null; optString yields an empty string for a missing key.
            var obj: Any? = rootObj
            for (rule in rules) {
                obj = when (rule.type) {
                    0 -> (obj as? JSONObject)?.optJSONArray(rule.key)// 如果当前对象是 JSONObject 类型，尝试提取指定字段的 JSONArray
                    1 -> {
                        when (obj) {
                            is JSONArray -> obj.optJSONObject(0)?.optJSONObject(rule.key)
                            is JSONObject -> obj.optJSONObject(rule.key)
                            else -> null
                        }
                    }
                    2 -> {
                        when (obj) {
                            is JSONArray -> obj.optJSONObject(0)?.optString(rule.key)
                            is JSONObject -> obj.optString(rule.key)
                            else -> null
                        }
                    }
                    // 未知规则类型不改变当前对象
                    else -> obj
                }
            }
            return obj
        }
    }

    fun startStream(isRegenerate: Boolean, question: String, botId: Int, chatModel: Int) {
        eventChannel.tryEmit(ChatStreamEvent.Start)  // 先发送 Start
        // chat_model is appended only when isNsfwBlocked() returns true; the question and the
        // language are URL-encoded, but the scene id is inserted as is.
        val typeStr = if (UserWorker.isNsfwBlocked()) "&chat_model=$chatModel" else ""
        val langStr = URLEncoder.encode(AppSettings.talkLanguage.code, "UTF-8")
        val sceneId = AppSettings.getChatScene(botId)
        val sceneIdStr = "&scenario_id=$sceneId"
        val url = if (isRegenerate) {
            // 重新生成
            "${apiBaseUrl()}honey/bot/chat_stream_refresh?chat_id=${botId}&lang=$langStr${typeStr}$sceneIdStr"
        } else {
            // 发送新消息
            val enContent = URLEncoder.encode(question, "UTF-8")
            "${apiBaseUrl()}honey/bot/chat_new" +
                    "?q=${enContent}" +
                    "&bot_id=${botId}" +
                    "&lang=${langStr}" +
                    "&is_stream=1${typeStr}${sceneIdStr}"
        }
        // 添加请求头信息，包括访问令牌、设备id、版本号等信息
        val request = Request.Builder()
            .url(url)
            .header("access-token", UserWorker.getToken())
            .header("d-id", Settings.Secure.getString(AppContext.getContext().contentResolver, Settings.Secure.ANDROID_ID).orEmpty())
            .header("version", ClipboardUtil.getVersionName())
            .header("app-name", "fantasy-android")
            .header("lang", AppSettings.talkLanguage.code)
            .header("sim_country", (AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simCountryIso ?: "")
            .header("is_vpn", if (ClipboardUtil.isVpnActive()) "1" else "0")
            .header("d_model", Build.MODEL)
            .header("sys_version", Build.VERSION.RELEASE)
            .header("timezone", timezoneHeader())
            .build()

        // 超时均为 3 分钟，连接失败不重试
        val unit = TimeUnit.MINUTES
        // A new client is built on every call, and with retryOnConnectionFailure off, a dropped
        // connection goes straight to onFailure.
        val okHttpClient = OkHttpClient.Builder()
            .retryOnConnectionFailure(false)
            .connectTimeout(3L, unit)
            .readTimeout(3L, unit)
            .writeTimeout(3L, unit)
            .build()
        val eventSourceFactory = EventSources.createFactory(okHttpClient)
        val bus = FlowBus
        // Fresh for each stream, so an earlier finished stream cannot suppress this stream's End.
        val isProcessed = AtomicBoolean(false)
        val listener = object : okhttp3.sse.EventSourceListener() {
            override fun onOpen(eventSource: okhttp3.sse.EventSource, response: okhttp3.Response) {
                Log.e("ChatViewModel", "onOpen message:${response.code}")
                // A non-success status cancels the source and reports the response body, or
                // "errors" when there is none, as Failed.
                if (!response.isSuccessful) {
                    isProcessed.set(true)
                    eventSource.cancel()
                    eventChannel.tryEmit(ChatStreamEvent.Failed(response.code, response.body?.string() ?: "errors"))
                }
            }

            // A payload that starts with a code field is an error reply and ends the stream.
            override fun onEvent(eventSource: okhttp3.sse.EventSource, id: String?, type: String?, data: String) {
                val trimmed = data.trim()
                Log.d("ChatViewModel", "Failed message: id=$id, trimmed=$trimmed")
                // An error reply is detected by its prefix and picked apart with substring calls
                // rather than a parser. {"code":402,"msg":"x"} gives code 402 and the message "x"
                // with its quotes kept; a code that is not an integer becomes -1.
                if (trimmed.startsWith("{\"code\"")) {
                    val code = trimmed.substringAfter("code\":").substringBefore(",").toIntOrNull() ?: -1
                    val mStr = trimmed.substringAfter("msg\":").substringBefore("}")
                    isProcessed.set(true)
                    eventSource.cancel()
                    eventChannel.tryEmit(ChatStreamEvent.Failed(code, mStr))
                    return
                }
                // 正常消息
                processEvent(this@ChatStreamClient, trimmed, ChatJsonRules.botMsgDataParsingRules, isProcessed)
            }

            override fun onFailure(eventSource: okhttp3.sse.EventSource, t: Throwable?, response: okhttp3.Response?) {
                Log.e("ChatViewModel", "Failed t=$t, response=$response")
                // Setting the flag first keeps a later [DONE] chunk from emitting End after this
                // failure.
                isProcessed.set(true)
                eventSource.cancel()
                // 1. 网络错误（t != null，通常是网络原因，如断网、SSL 问题）
                if (t != null) {
                    eventChannel.tryEmit(ChatStreamEvent.Failed(RequestResult.failed.code, t.message ?: "Network Error"))
                    return
                }
                // 2. 服务端错误（t 为 null，服务器以 HTTP 错误响应，如 400、403、500）
                if (response != null) {
                    // These six codes post a FlowBus event instead of emitting Failed, so
                    // eventChannel collectors get no terminal event for them; any other code emits
                    // Failed with the HTTP message.
                    when (response.code) {
                        403 -> {
                            bus.post(ChatBannedAbusiveUser)
                        }

                        401 -> { // 拉黑
                            bus.post(ChatStatusBlack)
                        }

                        402 -> { // 欠费
                            bus.post(ChatStatusArrears)
                        }

                        405 -> { // 人设锁定
                            bus.post(ChatStatusPersonaLocked)
                        }
                        400 -> { //人设锁定 ai 触发次数限制
                            bus.post(ChatOverRemainLimit)
                        }
                        428 -> { // 头像审核中
                            bus.post(ChatStatusAvatarReviewing)
                        }

                        else -> { // 其他错误
                            eventChannel.tryEmit(ChatStreamEvent.Failed(response.code, "Server Error: ${response.message}"))
                        }
                    }
                    return
                }
                // 3. 极端情况（t 和 response 都为空，理论上不常见）
                eventChannel.tryEmit(ChatStreamEvent.Failed(RequestResult.failed.code, "Unknown Error"))
            }

            // Only logs: a stream that closes without a [DONE] payload emits no End.
            override fun onClosed(eventSource: okhttp3.sse.EventSource) {
                Log.d("ChatViewModel", "Failed finished")
            }
        }
        eventSource = eventSourceFactory.newEventSource(request, listener)
    }
}
