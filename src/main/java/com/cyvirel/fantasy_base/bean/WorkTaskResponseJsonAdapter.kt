/*
 * Reads and writes WorkTaskResponse by its JSON names; a key that is absent keeps the constructor
 * default, and an explicit null throws.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkTaskResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WorkTaskResponse>() {
    /**
     * selectName indexes follow this list: icon 0, max_num 1, msg 2, num 3, point 4, title 5, type
     * 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("icon", "max_num", "msg", "num", "point", "title", "type")

    /**
     * This String adapter serves icon, msg, point, title and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "icon")

    /**
     * Reads max_num and num as Int, while point goes through the String adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "maxNum")

    override fun toString(): String = "GeneratedJsonAdapter(WorkTaskResponse)"

    override fun fromJson(reader: JsonReader): WorkTaskResponse {
        // Starts from WorkTaskResponse() and replaces one field per key with copy(), so {"num": 2}
        // gives a default instance with num set to 2.
        var value = WorkTaskResponse()
        reader.beginObject()
        while (reader.hasNext()) {
            // Each known key makes one copy, so an object with all seven keys creates eight
            // instances in total, the default one included.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> value = value.copy(icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader))
                // The JSON key max_num feeds maxNum, and a null error names both.
                1 -> value = value.copy(maxNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxNum", "max_num", reader))
                2 -> value = value.copy(msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader))
                3 -> value = value.copy(num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("num", "num", reader))
                // point goes through Moshi's String adapter, whose reader returns a JSON number in
                // its string form, so {"point": 5} reads as "5".
                4 -> value = value.copy(point = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "point", reader))
                5 -> value = value.copy(title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader))
                6 -> value = value.copy(type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader))
            }
        }
        reader.endObject()
        // The last copy is returned as it is, with no separate constructor call.
        return value
    }

    override fun toJson(writer: JsonWriter, value_: WorkTaskResponse?) {
        // A null response is refused; wrap the adapter with nullSafe() for nullable values.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        // All seven keys are written every time, in alphabetical order, whatever order they were
        // read in.
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("max_num")
        intAdapter.toJson(writer, value_.maxNum)
        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.name("num")
        intAdapter.toJson(writer, value_.num)
        writer.name("point")
        stringAdapter.toJson(writer, value_.point)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
