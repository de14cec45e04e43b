/*
 * Converts NewBotChat objects to and from JSON objects with six snake_case keys, passing each
 * value to a Moshi adapter obtained once in the constructor. fromJson reads keys in any order and
 * records in a bit mask which ones appeared. It then calls the primary constructor if all six
 * appeared, or otherwise the Kotlin defaults constructor through a cached reflective lookup.
 * toJson writes all six keys in a fixed order, and the cached constructor is the adapter's only
 * mutable state.
 */
package com.cyvirel.fantasy_base.bean

import com.cyvirel.fantasy_base.dao.msg.LocaleMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewBotChatJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewBotChat>() {
    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * and the mask bits both depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("can_get_image",
        "free_num",
        "info",
        "intimacy_value",
        "message_list",
        "surplus")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "canGetImage")

    /**
     * Shared by the free_num, intimacy_value and surplus values.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "freeNum")

    private val localeMessageAdapter: JsonAdapter<LocaleMessage> =
        moshi.adapter(LocaleMessage::class.java, emptySet(), "info")

    private val listOfLocaleMessageAdapter: JsonAdapter<List<LocaleMessage>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            LocaleMessage::class.java), emptySet(), "messageList")

    /**
     * Holds the defaults constructor after its first reflective lookup; it is volatile so other
     * threads see it, and concurrent first calls at worst each look it up and store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NewBotChat>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("NewBotChat").append(')')
    }

    override fun fromJson(reader: JsonReader): NewBotChat {
        // The primitive fields start as false or 0 rather than null because the reflective path
        // passes them to primitive parameters, which reject null; the defaults constructor ignores
        // a value whose mask bit is still set.
        var canGetImage: Boolean? = false
        var freeNum: Int? = 0
        var info: LocaleMessage? = null
        var intimacyValue: Int? = 0
        var messageList: List<LocaleMessage>? = null
        var surplus: Int? = 0
        // Bits 0 to 5 stand for the six keys in option order, and each read clears its bit, so a
        // bit left set marks a key that never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for any key throws instead of falling back to a
                    // default, and a repeated key simply overwrites the earlier value.
                    canGetImage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canGetImage",
                        "can_get_image", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    freeNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freeNum",
                        "free_num", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    info = localeMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info",
                        "info", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    intimacyValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intimacyValue",
                        "intimacy_value", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    messageList = listOfLocaleMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageList",
                        "message_list", reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    surplus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surplus",
                        "surplus", reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing all six low bits gives 0xFFFFFFC0. For example, a body with only free_num and
        // info leaves mask0 at 0xFFFFFFF9, so the else branch runs and bits 0, 3, 4 and 5 select
        // defaults for the other four parameters.
        if (mask0 == 0xFFFFFFC0.toInt()) {
            // Every field was read, invoke the constructor directly
            return NewBotChat(
                canGetImage = canGetImage!!,
                freeNum = freeNum!!,
                info = info!!,
                intimacyValue = intimacyValue!!,
                messageList = messageList!!,
                surplus = surplus!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NewBotChat> = this.constructorRef ?:
            NewBotChat::class.java.getDeclaredConstructor(Boolean::class.java, Int::class.java,
                LocaleMessage::class.java, Int::class.java,
                List::class.java, Int::class.java,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask and a null marker fill the two trailing parameters that the synthetic
            // constructor adds after the six fields.
            return localConstructor.newInstance(
                canGetImage,
                freeNum,
                info,
                intimacyValue,
                messageList,
                surplus,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewBotChat?) {
        // A null value throws here instead of writing JSON null, so nullable use needs the adapter
        // wrapped with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("can_get_image")
        booleanAdapter.toJson(writer, value_.canGetImage)
        writer.name("free_num")
        intAdapter.toJson(writer, value_.freeNum)
        writer.name("info")
        localeMessageAdapter.toJson(writer, value_.info)
        writer.name("intimacy_value")
        intAdapter.toJson(writer, value_.intimacyValue)
        writer.name("message_list")
        listOfLocaleMessageAdapter.toJson(writer, value_.messageList)
        writer.name("surplus")
        intAdapter.toJson(writer, value_.surplus)
        writer.endObject()
    }
}
