/*
 * Converts ChatMomentDetail to and from a JSON object keyed id, qa_type and content, sharing one
 * nullable Int adapter for the two numbers and a nullable String adapter for content. Reading
 * clears one mask bit for each key found, then chooses between the public constructor and a cached
 * default-argument constructor. As a result, absent keys get their declared defaults while
 * explicit nulls stay null.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatMomentDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatMomentDetail>() {

    /**
     * Looked up on the first read that lacks a key, then reused on later reads.
     */
    @Volatile
    private var constructorRef: Constructor<ChatMomentDetail>? = null

    /**
     * The order here is 0 id, 1 qa_type, 2 content, which lines up with the when branches and the
     * mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "qa_type", "content")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "content")

    override fun toString(): String = "GeneratedJsonAdapter(ChatMomentDetail)"

    override fun fromJson(reader: JsonReader): ChatMomentDetail? {
        reader.beginObject()
        var id: Int? = null
        var qaType: Int? = null
        var content: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    qaType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, reading {"id":3} leaves the mask at 0xfffffffe with bits 1 and 2 still set,
        // so qaType and content become 0 and "" rather than null.
        if (mask0 == 0xfffffff8.toInt()) {
            return ChatMomentDetail(
                id = id,
                qaType = qaType,
                content = content
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<ChatMomentDetail> = this.constructorRef
                ?: ChatMomentDetail::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults, and the
            // final null fills its marker parameter.
            return localConstructor.newInstance(id, qaType, content, mask0, null)
        }
    }

    /**
     * Needs a non-null value and writes all three keys in the same order the reader expects.
     */
    override fun toJson(writer: JsonWriter, value_: ChatMomentDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("qa_type")
        nullableIntAdapter.toJson(writer, value_.qaType)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
