package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class IntegerAdapter : JsonAdapter<Int>() {
    // Lenient: null or unreadable values become 0, numeric strings are parsed.
    override fun fromJson(reader: JsonReader): Int? {
        return try {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull<Int>()
                0
            } else {
                if (reader.peek() == JsonReader.Token.STRING) {
                    // Fractions such as "1.5" and values past Int range, such as "3000000000",
                    // throw and read as 0.
                    reader.nextString().toInt()
                } else {
                    // Moshi accepts 2.0 as 2 but throws on 2.5, which is skipped and reads as 0.
                    try {
                        reader.nextInt()
                    } catch (e: JsonDataException) {
                        reader.skipValue()
                        0
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    override fun toJson(writer: JsonWriter, value: Int?) {
        writer.value(value)
    }
}
