/*
 * Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 (the JDK's
 * com.sun.net.httpserver) that the app's own Retrofit and OkHttp code talks to. It reads the
 * signed request bodies of SignedBodyInterceptor ({"data": Base64(Base64(AES(JSON {header,
 * param})))}, key and IV KeyConfig.KEY), answers with the envelope {code, msg, data, time} encrypted
 * the way MoshiResponseBodyConverter decrypts it, streams chat replies as Server-Sent Events
 * (ChatStreamClient), and serves its own placeholder images (PNGs under img/, Lottie JSON banners
 * under lottie/) and generated files. The work is done
 * by Routes over the in-memory ServerStore, seeded from server/seed.json.
 *
 * Start: BackendServer.start(port = 0) binds a free loopback port; baseUrl is
 * "http://127.0.0.1:<port>/". Paths may carry a leading "honey/" (the chat stream's form).
 */
package server

import app.crypto.KeyConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class BackendServer private constructor(
    private val http: HttpServer,
    private val executor: ExecutorService,
    val store: ServerStore,
) {
    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        try {
            store.baseUrl = baseUrl
            val rawPath = ex.requestURI.rawPath.trimStart('/')
            val path = rawPath.removePrefix("honey/").trimEnd('/')
            val query = parseQuery(ex.requestURI.rawQuery)
            when {
                path.startsWith("img/") || path.startsWith("lottie/") -> sendPlaceholder(ex, path, query)
                path.startsWith("files/") -> sendFile(ex, path.removePrefix("files/"))
                path in Routes.streams -> stream(ex, path, query)
                else -> api(ex, path, query)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            runCatching { send(ex, 500, "text/plain", (t.message ?: "error").toByteArray()) }
        } finally {
            ex.close()
        }
    }

    private fun api(ex: HttpExchange, path: String, query: Map<String, String>) {
        val route = Routes.table[path]
            ?: return send(ex, 404, "text/plain", "no route $path".toByteArray())
        val body = ex.requestBody.readBytes()
        val contentType = ex.requestHeaders.getFirst("Content-Type") ?: ""
        var header: Map<String, Any?> = emptyMap()
        var params: MutableMap<String, Any?> = LinkedHashMap(query)
        var parts: List<Part> = emptyList()
        when {
            contentType.startsWith("multipart/") -> parts = parseMultipart(body, contentType)
            contentType.startsWith("application/x-www-form-urlencoded") ->
                params.putAll(parseQuery(String(body, Charsets.UTF_8)))
            body.isNotEmpty() -> {
                val outer = Json.parse(String(body, Charsets.UTF_8)) as? Map<*, *>
                val data = outer?.get("data") as? String
                if (data != null) {
                    // Signed body: {"header": {...}, "param": "<JSON text of the original body>"}
                    val signed = Json.parse(decrypt(data)) as? Map<*, *> ?: emptyMap<String, Any?>()
                    @Suppress("UNCHECKED_CAST")
                    header = (signed["header"] as? Map<String, Any?>) ?: emptyMap()
                    params.putAll(paramsOf(signed["param"]))
                } else if (outer != null) {
                    outer.forEach { (k, v) -> params[k.toString()] = v }
                }
            }
        }
        val token = ex.requestHeaders.getFirst("access-token")?.takeIf { it.isNotEmpty() }
            ?: (header["access-token"] as? String)?.takeIf { it.isNotEmpty() }
        val call = Call(path, params, header, token, parts, store)
        val envelope: Map<String, Any?> = try {
            val data = synchronized(store) {
                store.settle()
                route.handler(call)
            }
            envelope(1, "success", data)
        } catch (e: ApiError) {
            envelope(e.code, e.message ?: "", e.data)
        }
        val json = Json.write(envelope)
        if (route.plain) {
            send(ex, 200, "application/json; charset=utf-8", json.toByteArray(Charsets.UTF_8))
        } else {
            send(ex, 200, "text/plain; charset=utf-8", encrypt(json).toByteArray(Charsets.UTF_8))
        }
    }

    /** Chat replies as Server-Sent Events: "data: <json>" lines, then "data: [DONE]". */
    private fun stream(ex: HttpExchange, path: String, query: Map<String, String>) {
        val token = ex.requestHeaders.getFirst("access-token")?.takeIf { it.isNotEmpty() }
        val call = Call(path, LinkedHashMap<String, Any?>(query), emptyMap(), token, emptyList(), store)
        val reply: List<String> = try {
            synchronized(store) { Routes.streams.getValue(path)(call) }
        } catch (e: StreamRefusal) {
            return send(ex, e.status, "text/plain", (e.message ?: "").toByteArray())
        } catch (e: ApiError) {
            // An error payload is a JSON object with code and msg; the client stops on it.
            val text = "data: " + Json.write(mapOf("code" to e.code, "msg" to (e.message ?: ""))) + "\n\n"
            ex.responseHeaders.add("Content-Type", "text/event-stream")
            ex.sendResponseHeaders(200, 0)
            ex.responseBody.write(text.toByteArray(Charsets.UTF_8))
            return
        }
        ex.responseHeaders.add("Content-Type", "text/event-stream")
        ex.responseHeaders.add("Cache-Control", "no-cache")
        ex.sendResponseHeaders(200, 0)
        val out = ex.responseBody
        for (chunk in reply) {
            val event = Json.write(mapOf("choices" to listOf(mapOf("delta" to mapOf("content" to chunk)))))
            out.write("data: $event\n\n".toByteArray(Charsets.UTF_8))
            out.flush()
            Thread.sleep(STREAM_DELAY_MS)
        }
        out.write("data: [DONE]\n\n".toByteArray(Charsets.UTF_8))
        out.flush()
    }

    /** A solid placeholder: a PNG under img/, a Lottie banner (a .json name) under lottie/. */
    private fun sendPlaceholder(ex: HttpExchange, path: String, query: Map<String, String>) {
        val name = path.substringAfter('/')
        val color = query["c"]?.toIntOrNull(16) ?: PlaceholderPng.colorOf(name)
        val w = query["w"]?.toIntOrNull()?.coerceIn(1, 512) ?: 64
        val h = query["h"]?.toIntOrNull()?.coerceIn(1, 512) ?: 64
        if (path.startsWith("lottie/")) send(ex, 200, "application/json", PlaceholderLottie.solid(w, h, color))
        else send(ex, 200, "image/png", PlaceholderPng.solid(w, h, color))
    }

    private fun sendFile(ex: HttpExchange, name: String) {
        val file = synchronized(store) { store.files[name] }
            ?: return send(ex, 404, "text/plain", "no file $name".toByteArray())
        send(ex, 200, file.contentType, file.bytes)
    }

    private fun send(ex: HttpExchange, status: Int, contentType: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", contentType)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    companion object {
        private const val STREAM_DELAY_MS = 30L

        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): BackendServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val executor = Executors.newCachedThreadPool { r ->
                Thread(r, "backend-server").apply { isDaemon = true }
            }
            val server = BackendServer(http, executor, ServerStore.seeded())
            http.createContext("/") { server.handle(it) }
            http.executor = executor
            http.start()
            server.store.baseUrl = server.baseUrl
            return server
        }

        /** Runs the stand-in on its own: the first argument is the port (default 8080). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toIntOrNull() ?: 8080)
            println("Backend stand-in at ${server.baseUrl}")
            Thread.currentThread().join()
        }

        fun envelope(code: Int, msg: String, data: Any?): Map<String, Any?> = linkedMapOf(
            "code" to code,
            "msg" to msg,
            "data" to data,
            "time" to (System.currentTimeMillis() / 1000).toString(),
        )

        // AES/CBC/PKCS5Padding, key = IV = KeyConfig.KEY; the text travels as Base64 of Base64.
        private fun cipher(mode: Int): Cipher {
            val key = KeyConfig.KEY.toByteArray(Charsets.UTF_8)
            return Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(key))
            }
        }

        fun encrypt(json: String): String {
            val inner = Base64.getEncoder().encodeToString(
                cipher(Cipher.ENCRYPT_MODE).doFinal(json.toByteArray(Charsets.UTF_8))
            )
            return Base64.getEncoder().encodeToString(inner.toByteArray(Charsets.UTF_8))
        }

        fun decrypt(data: String): String {
            val inner = String(Base64.getDecoder().decode(data.trim()), Charsets.UTF_8)
            return String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(inner.trim())), Charsets.UTF_8)
        }

        /** The signed "param" is the JSON text of the original body; a bare value stands as "id". */
        private fun paramsOf(param: Any?): Map<String, Any?> {
            val value = if (param is String) runCatching { Json.parse(param.ifEmpty { "{}" }) }.getOrNull() else param
            return when (value) {
                is Map<*, *> -> value.entries.associate { it.key.toString() to it.value }
                null -> emptyMap()
                else -> mapOf("id" to value)
            }
        }

        fun parseQuery(raw: String?): Map<String, String> {
            if (raw.isNullOrEmpty()) return emptyMap()
            val out = LinkedHashMap<String, String>()
            raw.split('&').filter { it.isNotEmpty() }.forEach { pair ->
                val i = pair.indexOf('=')
                val k = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), "UTF-8")
                val v = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), "UTF-8")
                out[k] = v
            }
            return out
        }

        private fun parseMultipart(body: ByteArray, contentType: String): List<Part> {
            val boundary = contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() }
                ?: return emptyList()
            val text = String(body, Charsets.ISO_8859_1)
            return text.split("--$boundary").mapNotNull { section ->
                val headEnd = section.indexOf("\r\n\r\n")
                if (headEnd < 0) return@mapNotNull null
                val head = section.substring(0, headEnd)
                val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val type = head.lines().firstOrNull { it.startsWith("Content-Type", true) }
                    ?.substringAfter(':')?.trim() ?: "application/octet-stream"
                val content = section.substring(headEnd + 4).removeSuffix("\r\n")
                Part(name, fileName, type, content.toByteArray(Charsets.ISO_8859_1))
            }
        }
    }
}

/** One part of a multipart body. */
class Part(val name: String, val fileName: String?, val contentType: String, val bytes: ByteArray)

/** An answer with a code other than 1: 0 error (toast), -1 recharge, -2 login expired, -3 banned. */
class ApiError(val code: Int, message: String, val data: Any? = null) : RuntimeException(message)

/** A chat stream refused with an HTTP status (402 arrears, 403 banned, 404 unknown bot). */
class StreamRefusal(val status: Int, message: String) : RuntimeException(message)

/** JSON through Moshi: maps, lists, strings, numbers, booleans and null. */
object Json {
    private val adapter: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java).lenient()

    /** Whole numbers come back as Int, so that they are written back without a fraction. */
    fun parse(text: String): Any? = whole(adapter.fromJson(text))

    private fun whole(value: Any?): Any? = when (value) {
        is Double -> if (value % 1.0 == 0.0 && value >= Int.MIN_VALUE && value <= Int.MAX_VALUE) value.toInt() else value
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap()) { it.key.toString() to whole(it.value) }
        is List<*> -> value.map { whole(it) }
        else -> value
    }

    fun write(value: Any?): String = adapter.toJson(value)
}
