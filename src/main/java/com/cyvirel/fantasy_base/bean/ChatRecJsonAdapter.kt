/*
 * Converts ChatRec to and from a JSON object with the keys content, id and qa_type. fromJson reads
 * the keys in any order and records in a bitmask which ones it saw. If all three were present, it
 * calls the ChatRec constructor directly. Otherwise it calls, through reflection, the constructor
 * that takes that mask, so that absent properties get their defaults. That constructor is looked
 * up once and kept in constructorRef.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantVisibilityModifier", "RedundantNullableReturnType", "NullableProblems", "ObjectLiteralToLambda", "UNCHECKED_CAST", "SpellCheckingInspection")
public class ChatRecJsonAdapter(moshi: Moshi) : JsonAdapter<ChatRec>() {
    @Volatile
    private var constructorRef: Constructor<ChatRec>? = null

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson depend
     * on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "id", "qa_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "qaType")

    override fun toString(): String = "GeneratedJsonAdapter(ChatRec)"

    override fun fromJson(reader: JsonReader): ChatRec {
        var content: String? = null
        var id: String? = null
        // Starts at 0 because the primitive int parameter cannot take null. When qa_type is
        // absent, its mask bit stays set and the constructor uses its default in place of this 0.
        var qaType: Int? = 0
        // A cleared bit marks a property that was read; set bits fall back to the constructor defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    qaType = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("qaType", "qa_type", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the bits for 1, 2 and 4 cleared, so every key was read. With only content
        // and id present, the mask is -4 and the reflective path runs instead.
        if (mask0 == -8) {
            return ChatRec(
                    content = content as String,
                    id = id as String,
                    qaType = qaType as Int
            )
        }
        val localConstructor: Constructor<ChatRec> = this.constructorRef
                ?: ChatRec::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that tells this constructor apart from the
        // primary one.
        return localConstructor.newInstance(content, id, qaType, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ChatRec?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        // All three keys are written every time, so this output always reads back through the
        // direct constructor call.
        stringAdapter.toJson(writer, value_.content)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("qa_type")
        intAdapter.toJson(writer, value_.qaType)
        writer.endObject()
    }
}
