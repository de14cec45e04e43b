/*
 * Reads and writes a TaskStyle as a JSON object whose single key "None" holds its none string,
 * using the shared Moshi string adapter for the value. While parsing, a bit mask records whether
 * the key was seen. If it was, the constructor is called directly. If it was missing, the
 * reflective default-argument constructor is called so the class's own default fills in.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class TaskStyleJsonAdapter(moshi: Moshi) : JsonAdapter<TaskStyle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("None")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "none")

    @Volatile
    private var constructorRef: Constructor<TaskStyle>? = null

    override fun fromJson(reader: JsonReader): TaskStyle {
        var none: String? = null
        // Starts with every bit set; while bit 0 stays set, none still needs its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for "None" fails here rather than falling back to the default.
                    none = this.stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("none", "None", reader)
                    // Clears bit 0, so a present "None" key leaves the mask at 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an empty object {} leaves the mask at -1, so this check fails and the
        // reflective path supplies the default for none.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TaskStyle(
                    none = none as String
                    )
        } else {
            @Suppress("UNCHECKED_CAST") var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Looked up once and cached in the volatile field; a race between threads only
                // repeats the lookup.
                constructorRef =
                        TaskStyle::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                this.constructorRef = constructorRef
            }

            return constructorRef.newInstance(none, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TaskStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("None")
        this.stringAdapter.toJson(writer, value_.none)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "TaskStyle" + ")"
    }
}
