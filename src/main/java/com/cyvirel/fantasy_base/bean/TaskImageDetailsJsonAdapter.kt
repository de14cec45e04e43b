/*
 * Converts TaskImageDetails to and from a JSON object with one key, aws_result, which holds a list
 * of strings. Reading clears bit 0 of a mask when the key is found. When the key is present the
 * plain constructor runs; when it is missing, a defaults constructor found by reflection and then
 * cached builds the object, so awsResult gets its declared default.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskImageDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<TaskImageDetails>() {
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("TaskImageDetails")
        append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("aws_result")

    /**
     * Built as a parameterized list-of-String type so that Moshi supplies a collection adapter
     * whose elements go through its String adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(),
        "awsResult")

    @Volatile
    private var constructorRef: Constructor<TaskImageDetails>? = null

    override fun fromJson(reader: JsonReader): TaskImageDetails {
        var awsResult: List<String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here instead of falling back to emptyList(); only a
                    // missing key gets the default.
                    awsResult = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "awsResult", "aws_result", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Example: a body without aws_result leaves mask0 at -1, so the reflective branch passes a
        // null list with mask -1 and the constructor uses emptyList() instead.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return TaskImageDetails(
                awsResult = awsResult as List<String>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TaskImageDetails> = this.constructorRef ?:
            TaskImageDetails::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The lookup runs once and is then reused; the int parameter carries the defaults
                // mask and the last parameter is the marker type.
                this.constructorRef = it }
            return localConstructor.newInstance(
                awsResult,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value throws instead of writing a JSON null; wrap the adapter with nullSafe() to
     * handle nullable values.
     */
    override fun toJson(writer: JsonWriter, details: TaskImageDetails?) {
        if (details == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aws_result")
        listOfStringAdapter.toJson(writer, details.awsResult)
        writer.endObject()
    }
}
