/*
 * Converts ChatMomentData to and from a JSON object with the keys content, id, qa_type and
 * message, using nullable adapters from the Moshi instance. A bit mask tracks the three
 * constructor values, so absent keys fall back to their declared defaults through a cached
 * reflected constructor. Message is not a constructor parameter, so it is assigned on the finished
 * object afterwards. Writing emits all four keys in a fixed order.
 */
package com.cyvirel.fantasy_base.bean

import app.chat.ChatMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatMomentDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatMomentData>() {

    @Volatile
    private var constructorRef: Constructor<ChatMomentData>? = null

    /**
     * Indices 0 content, 1 id, 2 qa_type and 3 message match the when branches below, and -1
     * stands for any unlisted key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "id", "qa_type", "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "content")

    /**
     * One adapter serves both id and qa_type, since both are Int?.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val nullableChatMessageAdapter: JsonAdapter<ChatMessage?> = moshi.adapter(ChatMessage::class.java,
        emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(ChatMomentData)"

    override fun fromJson(reader: JsonReader): ChatMomentData? {
        reader.beginObject()
        var content: String? = null
        var id: Int? = null
        var qaType: Int? = null
        var message: ChatMessage? = null
        // A separate flag is needed because a message key that holds null must still be applied,
        // and a null check on message alone could not tell that case apart from an absent key.
        var isSetMessage: Boolean = false
        // Bits 0, 1 and 2 stand for content, id and qa_type; message has no bit because it is not
        // passed to the constructor.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    qaType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    message = nullableChatMessageAdapter.fromJson(reader)
                    isSetMessage = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: ChatMomentData
        // If all three keys are present, the mask is 0xfffffff8, which is -1 with the low three
        // bits cleared. If only id is missing, the mask is 0xfffffffa: bit 1 stays set, so the
        // constructor below uses the default for id.
        if (mask0 == 0xfffffff8.toInt()) {
            result = ChatMomentData(
                content = content,
                id = id,
                qaType = qaType
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<ChatMomentData> = this.constructorRef
                ?: ChatMomentData::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter that selects the default-argument
            // constructor.
            result = localConstructor.newInstance(content, id, qaType, mask0, null)
        }
        // Only an explicit message key overwrites the field; otherwise it keeps the null from the
        // property initializer.
        if (isSetMessage) {
            result.message = message
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ChatMomentData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("qa_type")
        nullableIntAdapter.toJson(writer, value_.qaType)
        writer.name("message")
        nullableChatMessageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
