/*
 * Serializes an outgoing request value to JSON through the given Moshi adapter, writing into an
 * in-memory buffer whose bytes become a request body labeled as UTF-8 JSON.
 */
package app.net.convert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.IOException

class JsonRequestBodyConverter<T>(
    private val adapter: JsonAdapter<T>
) : Converter<T, RequestBody> {

  @Throws(IOException::class)
  override fun convert(value: T): RequestBody {
    val buffer = Buffer()
    // The whole value is written into the buffer before any bytes are read, so the resulting body
    // has a known, fixed length.
    adapter.toJson(JsonWriter.of(buffer), value)
    return buffer.readByteString().toRequestBody(JSON_MEDIA_TYPE)
  }

  companion object {
    private val JSON_MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
  }
}
