/*
 * Reads and writes AppLanguage by its JSON names; a key that is absent keeps the constructor
 * default, and an explicit null throws.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppLanguageJsonAdapter(moshi: Moshi) : JsonAdapter<AppLanguage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "label")

    /**
     * This one String adapter reads and writes both code and label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(AppLanguage)"

    override fun fromJson(reader: JsonReader): AppLanguage {
        // Defaults come from AppLanguage(), so {"code": "fr"} with no label reads as code "fr"
        // with label "English".
        val defaults = AppLanguage()
        var code = defaults.code
        var label = defaults.label
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "code" and 1 is "label", following the Options order; -1 is any other
            // name.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its value are both skipped so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit "code": null throws rather than falling back to "en".
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
            }
        }
        reader.endObject()
        return AppLanguage(code, label)
    }

    override fun toJson(writer: JsonWriter, value_: AppLanguage?) {
        // Writing null is refused; wrap the adapter with nullSafe() for nullable values.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("code")
        // Both keys are always written, so a language read with no label is written back with
        // label "English".
        stringAdapter.toJson(writer, value_.code)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }
}
