/*
 * Turns a JSON object with four ad id keys into FantasyAdId and back. fromJson reads the keys in
 * any order and records in a bit mask which ones appeared. When all four were seen it calls the
 * primary constructor. Otherwise it uses a constructor found by reflection and cached in
 * constructorRef, which fills the missing properties with their defaults. toJson always writes all
 * four keys in a fixed order.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FantasyAdIdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FantasyAdId>() {

    /**
     * Key order here fixes the index selectName returns, so indexes 0 to 3 in fromJson must stay
     * aligned with this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ad_buy_page_id",
        "ad_chat_page_id",
        "ad_normal_id",
        "ad_sign_page_id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "buy"
    )

    /**
     * Cached defaults constructor; Volatile so other threads see a finished lookup, and two
     * threads racing here at worst look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<FantasyAdId>? = null

    override fun fromJson(reader: JsonReader): FantasyAdId {
        var buyValue: String? = null
        var chatValue: String? = null
        var normalValue: String? = null
        var signInValue: String? = null
        // Every bit starts set; each key read clears its own bit (buy 1, chat 2, normal 4, signIn
        // 8), so a bit still set later means that key was absent.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is not treated as absent: it throws instead of falling
                    // back to the default.
                    buyValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("buy", "ad_buy_page_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    chatValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chat", "ad_chat_page_id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    normalValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("normal", "ad_normal_id", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    signInValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("signIn", "ad_sign_page_id", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Keys not in options are consumed together with their values so the reader
                    // stays positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All four fields were present, so the primary constructor can be used directly
        if (mask == 0xFFFFFFF0.toInt()) {
            return FantasyAdId(
                buy = buyValue as String,
                chat = chatValue as String,
                normal = normalValue as String,
                signIn = signInValue as String
            )
        }

        // Example: with only buy and normal present, mask ends as 0xFFFFFFFA; bits 2 and 8 stay
        // set, so the constructor uses the empty default for chat and signIn and ignores the null
        // locals passed for them.
        val ctor = constructorRef ?: FantasyAdId::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            constructorRef = it
        }

        return ctor.newInstance(buyValue, chatValue, normalValue, signInValue, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: FantasyAdId?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ad_buy_page_id")
        stringAdapter.toJson(writer, value.buy)
        writer.name("ad_chat_page_id")
        stringAdapter.toJson(writer, value.chat)
        writer.name("ad_normal_id")
        stringAdapter.toJson(writer, value.normal)
        writer.name("ad_sign_page_id")
        stringAdapter.toJson(writer, value.signIn)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FantasyAdId)"
    }
}
