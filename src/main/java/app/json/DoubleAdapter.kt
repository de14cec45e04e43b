/*
 * Moshi adapter that reads doubles leniently, accepting JSON numbers or numeric strings and
 * turning a null token or any read failure into 0.0, so decoding never yields null; writing hands
 * the value straight to the writer.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class DoubleAdapter : JsonAdapter<Double>() {
    // Lenient: null or unreadable values become 0.0, numeric strings are parsed.
    override fun fromJson(reader: JsonReader): Double? {
        return try {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull<Double>()
                0.0
            } else {
                if (reader.peek() == JsonReader.Token.STRING) {
                    reader.nextString().toDouble()
                } else {
                    reader.nextDouble()
                }
            }
        } catch (e: Throwable) {
            0.0
        }
    }

    override fun toJson(writer: JsonWriter, value: Double?) {
        writer.value(value)
    }
}
