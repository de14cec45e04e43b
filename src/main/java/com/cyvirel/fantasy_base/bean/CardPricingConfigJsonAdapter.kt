/*
 * Reads and writes CardPricingConfig JSON without reflection over properties. fromJson records
 * which of the two keys appeared in mask0, builds directly when both did, and otherwise goes
 * through the cached synthetic defaults constructor. Both properties are nullable, so an explicit
 * JSON null is kept as null instead of raising an error.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CardPricingConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardPricingConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("max_card_num",
            "list")

    /**
     * Int::class.javaObjectType requests the boxed Integer adapter so that JSON null decodes to
     * null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "maxCardNum")

    private val nullableListOfIntimacyPriceAdapter: JsonAdapter<List<IntimacyPrice>?> =
        moshi.adapter<List<IntimacyPrice>?>(Types.newParameterizedType(List::class.java,
            IntimacyPrice::class.java), emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<CardPricingConfig>? = null

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("CardPricingConfig").append(')') }

    override fun fromJson(reader: JsonReader): CardPricingConfig {
        reader.beginObject()
        var maxCardNum: Int? = null
        var list: List<IntimacyPrice>? = null
        // A cleared bit marks a property present in the JSON; set bits fall back to defaults
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null still clears the bit, so it overrides the default of 0;
                    // only an absent key yields 0.
                    maxCardNum = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    list = this.nullableListOfIntimacyPriceAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 from -1 gives ...11111100, which is -4, meaning both keys were
        // present.
        if (mask0 == -4) {
            return CardPricingConfig(
                maxCardNum = maxCardNum,
                list = list
            )
        } else {
            // The synthetic constructor takes the two properties, an int mask and a marker; for
            // example, JSON with only list gives mask0 -2, so maxCardNum falls back to 0 while
            // list keeps the parsed value.
            val localConstructor: Constructor<CardPricingConfig> =
                this.constructorRef ?: CardPricingConfig::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                maxCardNum, 
                list, 
                mask0,
                null 
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CardPricingConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max_card_num")
        // Null properties are written as JSON null, so both keys always appear in the output.
        this.nullableIntAdapter.toJson(writer, value.maxCardNum)
        writer.name("list")
        this.nullableListOfIntimacyPriceAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
