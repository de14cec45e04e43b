package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class BooleanAdapter : JsonAdapter<Boolean>() {
    // Lenient: null or unreadable values become false, "true" strings are accepted.
    override fun fromJson(reader: JsonReader): Boolean? {
        return try {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull<Boolean>()
                false
            } else {
                if (reader.peek() == JsonReader.Token.STRING) {
                    // The match is exact and case-sensitive, so "True", "1" or "yes" all read as
                    // false.
                    reader.nextString() == "true"
                } else {
                    reader.nextBoolean()
                }
            }
        } catch (e: Throwable) {
            false
        }
    }

    override fun toJson(writer: JsonWriter, value: Boolean?) {
        // A null value is written as JSON null, which reads back as false.
        writer.value(value)
    }
}
