package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class StringAdapter : JsonAdapter<String>() {
    // Null or unreadable values become an empty string.
    override fun fromJson(reader: JsonReader): String? {
        // The return inside the lambda exits fromJson directly; only a thrown exception reaches
        // the fallback below.
        runCatching {
            return if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull<String>()
                ""
            } else {
                // Moshi returns numbers as their text, while booleans throw and become "".
                reader.nextString()
            }
        }
        return ""
    }

    override fun toJson(writer: JsonWriter, value: String?) {
        writer.value(value)
    }
}
