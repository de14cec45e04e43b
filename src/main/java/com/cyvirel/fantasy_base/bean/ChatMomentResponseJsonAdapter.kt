/*
 * Reads and writes ChatMomentResponse with Moshi. fromJson clears one mask bit for each known key
 * it finds. If both keys appeared, it calls the constructor directly; otherwise it calls the
 * default-arguments constructor through reflection, so missing keys keep their default of 0.
 * toJson writes both keys every time.
 */
package com.cyvirel.fantasy_base.bean

import java.io.IOException
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatMomentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatMomentResponse>() {

    /**
     * Index 0 is surplus and index 1 is task_id, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("surplus", "task_id")

    /**
     * One Int? adapter serves both fields because they share the same type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "surplus")

    @Volatile
    private var constructorRef: Constructor<ChatMomentResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChatMomentResponse)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ChatMomentResponse {
        return try {
            var surplus: Int? = null
            var taskId: Int? = null
            // Bit 0 tracks surplus and bit 1 tracks taskId. A bit that is still set means the key
            // was absent, and the constructor then applies the default for that field.
            var mask = -1

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Keys other than surplus and task_id are skipped along with their values.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        surplus = nullableIntAdapter.fromJson(reader)
                        mask = mask and 0xFFFFFFFE.toInt()
                    }
                    1 -> {
                        taskId = nullableIntAdapter.fromJson(reader)
                        mask = mask and 0xFFFFFFFD.toInt()
                    }
                }
            }
            reader.endObject()

            // 0xFFFFFFFC means both low bits are cleared. For example, {"surplus": 3} leaves the
            // mask at 0xFFFFFFFE because bit 1 is still set, so the reflective path runs and
            // taskId becomes 0.
            if (mask == 0xFFFFFFFC.toInt()) {
                ChatMomentResponse(
                    surplus = surplus,
                    taskId = taskId
                )
            } else {
                // The constructor is looked up once and cached. Its signature is two Integer
                // parameters, then the int mask, then the marker type.
                val localConstructor = constructorRef
                    ?: ChatMomentResponse::class.java.getDeclaredConstructor(
                        java.lang.Integer::class.java,  // surplus
                        java.lang.Integer::class.java,  // taskId
                        Int::class.javaPrimitiveType,  // mask
                        Util.DEFAULT_CONSTRUCTOR_MARKER    // defaultConstructorMarker
                    ).also { constructorRef = it }

                localConstructor.newInstance(
                    surplus,
                    taskId,
                    mask,
                    null
                )
            }
        } catch (t: Throwable) {
            throw t
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ChatMomentResponse?) {
        // A null top-level value is rejected; callers that need null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("surplus")
        nullableIntAdapter.toJson(writer, value_.surplus)
        writer.name("task_id")
        nullableIntAdapter.toJson(writer, value_.taskId)
        writer.endObject()
    }
}
