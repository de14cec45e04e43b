/*
 * Converts ChatMomentContent to and from a JSON object with the keys role_id and chat_content,
 * using the string and ChatMomentData-list adapters taken from the Moshi instance. While reading,
 * a bit mask records which keys appeared. If both appeared, the public constructor is called. If
 * either was missing, a reflected default-argument constructor is called with that mask, so the
 * missing values take their declared defaults.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatMomentContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatMomentContent>() {
    /**
     * Filled the first time a read is missing a key, then reused; two first reads at the same
     * moment may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChatMomentContent>? = null

    /**
     * selectName returns 0 for role_id, 1 for chat_content and -1 for any other name, matching the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("role_id", "chat_content")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "role")

    private val listOfChatMomentDataAdapter: JsonAdapter<List<ChatMomentData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ChatMomentData::class.java), emptySet(), "list")

    override fun toString(): String = "GeneratedJsonAdapter(ChatMomentContent)"

    override fun fromJson(reader: JsonReader): ChatMomentContent? {
        reader.beginObject()
        var role: String? = null
        var list: List<ChatMomentData>? = null
        // Starts with every bit set, and each key that is found clears its bit (bit 0 for role_id,
        // bit 1 for chat_content), so a bit still set means that key was absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    role = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit JSON null here fails with a JsonDataException naming both the
                    // property and the key, whereas a null role_id is simply kept.
                    list = listOfChatMomentDataAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("list", "chat_content", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are present, -1 with bits 0 and 1 cleared equals 0xfffffffc, so the values
        // go straight to the constructor.
        if (mask0 == 0xfffffffc.toInt()) {
            return ChatMomentContent(
                role = role,
                list = list as MutableList<ChatMomentData>
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<ChatMomentContent> = this.constructorRef
                ?: ChatMomentContent::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(role, list, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChatMomentContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("role_id")
        nullableStringAdapter.toJson(writer, value_.role)
        writer.name("chat_content")
        listOfChatMomentDataAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
