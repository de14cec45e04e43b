/*
 * Converts MsgStyle to and from a JSON object with nine fixed keys using Moshi. fromJson walks the
 * object once, matches each key against a prebuilt options table, and stores the decoded value in
 * a local nullable slot. Only after endObject does it check that every slot is filled and build
 * the MsgStyle. toJson writes the same nine keys in table order. The two delegate adapters, one
 * for Int and one for Boolean, are created once per instance and reused for every property of
 * their type.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class MsgStyleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MsgStyle>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so adding
     * or moving a key means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fontSize",
        "dialogueItalic", "descItalic", "dialogueColor", "descColor", "otherItalic",
        "otherColor", "backgroundColor", "backgroundColorAlpha")

    /**
     * One primitive Int adapter serves all six numeric properties; the name argument is simply the
     * first property that uses it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "fontSize")

    /**
     * Shared by the three italic flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "dialogueItalic")

    /**
     * The capacity of 30 equals the exact output length: 21 characters for the prefix, 8 for
     * MsgStyle and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MsgStyle").append(')')
    }

    override fun fromJson(reader: JsonReader): MsgStyle {
        // Each slot stays null until its key is read, which is how a missing key is told apart
        // from a present one once the object ends.
        var fontSize: Int? = null
        var dialogueItalic: Boolean? = null
        var descItalic: Boolean? = null
        var dialogueColor: Int? = null
        var descColor: Int? = null
        var otherItalic: Boolean? = null
        var otherColor: Int? = null
        var backgroundColor: Int? = null
        var backgroundColorAlpha: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the slot.
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside the nine known keys are skipped together with their values, so
                    // extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected at once, before the object is finished,
                    // because none of the nine properties accepts null.
                    fontSize = intAdapter.fromJson(reader) ?: throw unexpectedNull("fontSize",
                        "fontSize", reader)
                }
                1 -> {
                    dialogueItalic = booleanAdapter.fromJson(reader) ?: throw
                            unexpectedNull("dialogueItalic", "dialogueItalic", reader)
                }
                2 -> {
                    descItalic = booleanAdapter.fromJson(reader) ?: throw
                            unexpectedNull("descItalic", "descItalic", reader)
                }
                3 -> {
                    dialogueColor = intAdapter.fromJson(reader) ?: throw
                            unexpectedNull("dialogueColor", "dialogueColor", reader)
                }
                4 -> {
                    descColor = intAdapter.fromJson(reader) ?: throw
                            unexpectedNull("descColor", "descColor", reader)
                }
                5 -> {
                    otherItalic = booleanAdapter.fromJson(reader) ?: throw
                            unexpectedNull("otherItalic", "otherItalic", reader)
                }
                6 -> {
                    otherColor = intAdapter.fromJson(reader) ?: throw
                            unexpectedNull("otherColor", "otherColor", reader)
                }
                7 -> {
                    backgroundColor = intAdapter.fromJson(reader) ?: throw
                            unexpectedNull("backgroundColor", "backgroundColor", reader)
                }
                8 -> {
                    backgroundColorAlpha = intAdapter.fromJson(reader) ?: throw
                            unexpectedNull("backgroundColorAlpha", "backgroundColorAlpha", reader)
                }
            }
        }
        reader.endObject()
        // Every property is required and has no fallback. The first absent key, checked in
        // constructor order, throws missingProperty, so an empty object {} fails on fontSize.
        return MsgStyle(
            fontSize = fontSize ?: throw missingProperty("fontSize", "fontSize", reader),
            dialogueItalic = dialogueItalic ?: throw missingProperty("dialogueItalic",
                "dialogueItalic", reader),
            descItalic = descItalic ?: throw missingProperty("descItalic", "descItalic", reader),
            dialogueColor = dialogueColor ?: throw missingProperty("dialogueColor",
                "dialogueColor", reader),
            descColor = descColor ?: throw missingProperty("descColor", "descColor", reader),
            otherItalic = otherItalic ?: throw missingProperty("otherItalic", "otherItalic", reader),
            otherColor = otherColor ?: throw missingProperty("otherColor", "otherColor", reader),
            backgroundColor = backgroundColor ?: throw missingProperty("backgroundColor",
                "backgroundColor", reader),
            backgroundColorAlpha = backgroundColorAlpha ?: throw
                missingProperty("backgroundColorAlpha", "backgroundColorAlpha", reader)
        )
    }

    /**
     * Writes all nine keys on every call, in the same order as the options table, with no skipping
     * of any value.
     */
    override fun toJson(writer: JsonWriter, value_: MsgStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fontSize")
        intAdapter.toJson(writer, value_.fontSize)
        writer.name("dialogueItalic")
        booleanAdapter.toJson(writer, value_.dialogueItalic)
        writer.name("descItalic")
        booleanAdapter.toJson(writer, value_.descItalic)
        writer.name("dialogueColor")
        intAdapter.toJson(writer, value_.dialogueColor)
        writer.name("descColor")
        intAdapter.toJson(writer, value_.descColor)
        writer.name("otherItalic")
        booleanAdapter.toJson(writer, value_.otherItalic)
        writer.name("otherColor")
        intAdapter.toJson(writer, value_.otherColor)
        writer.name("backgroundColor")
        intAdapter.toJson(writer, value_.backgroundColor)
        writer.name("backgroundColorAlpha")
        intAdapter.toJson(writer, value_.backgroundColorAlpha)
        writer.endObject()
    }
}
