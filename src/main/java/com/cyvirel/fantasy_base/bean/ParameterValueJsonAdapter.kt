/*
 * Reads and writes ParameterValue by its JSON names; a key that is absent keeps the constructor
 * default, an explicit null throws, and isValueSelected is neither read nor written.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParameterValueJsonAdapter(moshi: Moshi) : JsonAdapter<ParameterValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name_en", "value")

    /**
     * This one String adapter reads and writes both name_en and value.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "valueTitle")

    override fun toString(): String = "GeneratedJsonAdapter(ParameterValue)"

    override fun fromJson(reader: JsonReader): ParameterValue {
        // These locals repeat the constructor defaults instead of calling ParameterValue(), so a
        // default changed there must also be changed here.
        var valueTitle = ""
        var valueDescription = ""
        reader.beginObject()
        while (reader.hasNext()) {
            // name_en maps to valueTitle and value maps to valueDescription; the property names
            // differ from the JSON keys.
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key outside the two options is skipped with its value, so nothing in the
                    // JSON can set isValueSelected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> valueTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valueTitle", "name_en", reader)
                1 -> valueDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valueDescription", "value", reader)
            }
        }
        reader.endObject()
        // Each read builds a new object, so isValueSelected starts false after every read.
        return ParameterValue(valueTitle, valueDescription)
    }

    override fun toJson(writer: JsonWriter, value_: ParameterValue?) {
        // Null is refused; nullable values need nullSafe().
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("name_en")
        stringAdapter.toJson(writer, value_.valueTitle)
        writer.name("value")
        stringAdapter.toJson(writer, value_.valueDescription)
        writer.endObject()
    }
}
