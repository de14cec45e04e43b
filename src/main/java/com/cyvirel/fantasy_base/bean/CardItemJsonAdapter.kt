/*
 * Converts CardItem to and from JSON by hand, without reflection over its properties. fromJson
 * walks the object once and fills locals while clearing one bit of mask0 per known key it sees. If
 * every key appeared, it calls the primary constructor directly; otherwise it calls the Kotlin
 * synthetic defaults constructor through cached reflection so missing properties take their
 * declared defaults. toJson always writes all five keys in a fixed order.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CardItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardItem>() {

    /**
     * Key order here fixes the indexes that selectName returns in fromJson and the bit each
     * property owns in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("card_url",
            "id", "intimacy_value", "is_unlock", "point")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "cardUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isUnlock")

    /**
     * The reflective constructor is looked up on the first partial object and then reused;
     * Volatile makes the cached reference visible across threads, and concurrent first calls may
     * each look it up, with the last write kept.
     */
    @Volatile
    private var constructorRef: Constructor<CardItem>? = null

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("CardItem").append(')') }

    override fun fromJson(reader: JsonReader): CardItem {
        reader.beginObject()
        var cardUrl: String? = null
        // These starting values are only placeholders: a property left unset keeps its mask bit
        // set, so the synthetic constructor substitutes the declared default.
        var id: Int? = 0
        var intimacyValue: Int? = 0
        var isUnlock: Boolean? = false
        var point: Int? = 0
        // A cleared bit marks a property present in the JSON; set bits fall back to defaults
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName gives -1 for keys not in options; those pairs are skipped so extra server
            // fields are ignored.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null property throws a JsonDataException
                    // naming both the Kotlin and JSON names rather than being treated as missing.
                    cardUrl = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("cardUrl", "card_url", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    id = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    intimacyValue = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("intimacyValue", "intimacy_value", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    isUnlock = this.booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isUnlock", "is_unlock", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    point = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("point", "point", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
            }
        }
        reader.endObject()
        // Starting from -1 (all bits set), clearing bits 0 through 4 leaves binary ...11100000,
        // which is -32; so this branch runs only when all five keys were present.
        if (mask0 == -32) {
            @Suppress("UNCHECKED_CAST")
            return CardItem(
                cardUrl = cardUrl as String,
                id = id as Int,
                intimacyValue = intimacyValue as Int,
                isUnlock = isUnlock as Boolean,
                point = point as Int
            )
        } else {
            val localConstructor: Constructor<CardItem> = this.constructorRef ?:
                    CardItem::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The argument list is the five properties, then mask0 telling the constructor which
            // ones to replace with defaults, then null for the marker parameter; for example, JSON
            // lacking only point gives mask0 -16, so point becomes 0.
            return localConstructor.newInstance(
                cardUrl, 
                id, 
                intimacyValue, 
                isUnlock, 
                point, 
                mask0, 
                null 
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CardItem?) {
        if (value == null) {
            // A nullable CardItem must be written through nullSafe, which emits JSON null before
            // reaching this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_url")
        this.stringAdapter.toJson(writer, value.cardUrl)
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("intimacy_value")
        this.intAdapter.toJson(writer, value.intimacyValue)
        writer.name("is_unlock")
        this.booleanAdapter.toJson(writer, value.isUnlock)
        writer.name("point")
        this.intAdapter.toJson(writer, value.point)
        writer.endObject()
    }
}
