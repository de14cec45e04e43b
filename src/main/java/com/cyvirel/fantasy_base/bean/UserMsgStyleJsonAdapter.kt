/*
 * Converts UserMsgStyle to and from a JSON object with Moshi. Reading collects each known key into
 * a local and clears that key's bit in a mask. If all nine keys were seen, it calls the plain
 * constructor; otherwise it passes the mask to Kotlin's synthetic defaults constructor, found by
 * reflection and cached. Writing always emits all nine keys in a fixed order.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserMsgStyleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserMsgStyle>() {
    /**
     * The order of these names fixes the indexes that selectName returns in fromJson, so adding or
     * moving a name means renumbering the when branches and their mask bits to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fontSize",
        "dialogueItalic", "descItalic", "dialogueColor", "descColor", "otherItalic", "otherColor", "backgroundColor", "backgroundColorAlpha"
    )

    /**
     * One adapter serves all five Int fields, and booleanAdapter below serves all three Boolean
     * fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "fontSize")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "dialogueItalic")

    @Volatile
    private var constructorRef: Constructor<UserMsgStyle>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserMsgStyle)"

    override fun fromJson(reader: JsonReader): UserMsgStyle {
        // These starting values are placeholders; when a key is absent, its mask bit stays set and
        // the constructor ignores the placeholder in favour of the declared default.
        var fontSize: Int? = 0
        var dialogueItalic: Boolean? = false
        var descItalic: Boolean? = false
        var dialogueColor: Int? = 0
        var descColor: Int? = 0
        var otherItalic: Boolean? = false
        var otherColor: Int? = 0
        var backgroundColor: Int? = 0
        var backgroundColorAlpha: Int? = 0
        // Starts with all 32 bits set; bit i stands for option i and is cleared once that key has
        // been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields in the JSON do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fontSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fontSize",
                        "fontSize", reader)
                    // A JSON null for any field throws via Util.unexpectedNull rather than falling
                    // back to the default. If a key appears twice, the later value wins and the
                    // bit is simply cleared again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    dialogueItalic = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("dialogueItalic", "dialogueItalic", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    descItalic = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("descItalic", "descItalic", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    dialogueColor = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("dialogueColor", "dialogueColor", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    descColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descColor",
                        "descColor", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    otherItalic = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("otherItalic", "otherItalic", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    otherColor = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("otherColor", "otherColor", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    backgroundColor = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    backgroundColorAlpha = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("backgroundColorAlpha", "backgroundColorAlpha",
                        reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

            }
        }
        reader.endObject()
        // All nine low bits cleared means every key was present. Example: JSON with only fontSize
        // and descColor gives -1 with bits 0 and 4 cleared, which is 0xffffffee; that does not
        // match, so the reflective path runs.
        if (mask0 == 0xfffffe00.toInt()) {
            return UserMsgStyle(
                fontSize = fontSize!!,
                dialogueItalic = dialogueItalic!!,
                descItalic = descItalic!!,
                dialogueColor = dialogueColor!!,
                descColor = descColor!!,
                otherItalic = otherItalic!!,
                otherColor = otherColor!!,
                backgroundColor = backgroundColor!!,
                backgroundColorAlpha = backgroundColorAlpha!!
            )
        } else {
            // The parameter list is the nine field types, then an Int mask, then the marker type;
            // this is the shape of the synthetic constructor that applies defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                UserMsgStyle::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // Each set bit in mask0 makes the constructor use that parameter's default; the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                fontSize,
                dialogueItalic,
                descItalic,
                dialogueColor,
                descColor,
                otherItalic,
                otherColor,
                backgroundColor,
                backgroundColorAlpha,
                mask0, null
            )
        }
    }

    /**
     * A null value is rejected here; callers must wrap the adapter with nullSafe() to write JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: UserMsgStyle?) {
        when (value) {
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                "nullable values.")

            else -> {
                // Key names must stay identical to those in options so that output from toJson
                // reads back through fromJson.
                writer.beginObject()
                writer.name("fontSize")
                intAdapter.toJson(writer, value.fontSize)
                writer.name("dialogueItalic")
                booleanAdapter.toJson(writer, value.dialogueItalic)
                writer.name("descItalic")
                booleanAdapter.toJson(writer, value.descItalic)
                writer.name("dialogueColor")
                intAdapter.toJson(writer, value.dialogueColor)
                writer.name("descColor")
                intAdapter.toJson(writer, value.descColor)
                writer.name("otherItalic")
                booleanAdapter.toJson(writer, value.otherItalic)
                writer.name("otherColor")
                intAdapter.toJson(writer, value.otherColor)
                writer.name("backgroundColor")
                intAdapter.toJson(writer, value.backgroundColor)
                writer.name("backgroundColorAlpha")
                intAdapter.toJson(writer, value.backgroundColorAlpha)
                writer.endObject()
            }
        }
    }
}
