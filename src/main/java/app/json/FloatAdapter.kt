/*
 * Moshi adapter for Float with the same lenient handling as the double adapter: numbers and
 * numeric strings are read, while a null token or any failure becomes 0.0f.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class FloatAdapter : JsonAdapter<Float>() {
    // Lenient: null or unreadable values become 0.0f, numeric strings are parsed.
    override fun fromJson(reader: JsonReader): Float? {
        return try {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull<Float>()
                0.0f
            } else {
                if (reader.peek() == JsonReader.Token.STRING) {
                    reader.nextString().toFloat()
                } else {
                    // Numbers are read as doubles and then narrowed, so 1e40 becomes
                    // Float.POSITIVE_INFINITY rather than an error.
                    reader.nextDouble().toFloat()
                }
            }
        } catch (e: Throwable) {
            0.0f
        }
    }

    override fun toJson(writer: JsonWriter, value: Float?) {
        writer.value(value)
    }
}
