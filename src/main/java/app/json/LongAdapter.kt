/*
 * Moshi adapter for Long that accepts JSON numbers or numeric strings and falls back to 0L for
 * null, malformed or out-of-range input, so decoding never returns null.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class LongAdapter : JsonAdapter<Long>() {
    // Lenient: null or unreadable values become 0L, numeric strings are parsed.
    override fun fromJson(reader: JsonReader): Long? {
        return try {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull<Long>()
                0L
            } else {
                if (reader.peek() == JsonReader.Token.STRING) {
                    // A string such as "12.0" fails toLong and is caught by the outer handler,
                    // giving 0L.
                    reader.nextString().toLong()
                } else {
                    // nextLong throws JsonDataException for values like 1.5 that no long can hold
                    // exactly; skipping moves the reader past that value before returning 0L.
                    try {
                        reader.nextLong()
                    } catch (e: JsonDataException) {
                        reader.skipValue()
                        0L
                    }
                }
            }
        } catch (e: Throwable) {
            0L
        }
    }

    override fun toJson(writer: JsonWriter, value: Long?) {
        writer.value(value)
    }
}
