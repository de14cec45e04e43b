/*
 * Reads and writes IntimacyPrice as a JSON object with the two Int keys "intimacy" and "point",
 * using one shared Int adapter. fromJson tracks which keys were seen in a bitmask; when both
 * appear it calls the constructor directly. Otherwise it calls the Kotlin defaults constructor, so
 * absent fields take IntimacyPrice's default of 0.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * IntimacyPrice 的 Moshi JSON 适配器
 */
class IntimacyPriceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IntimacyPrice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("intimacy", "point")

    /**
     * A single Int adapter serves both fields; the name argument only labels the adapter lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
        "intimacy")

    @Volatile
    private var constructorRef: Constructor<IntimacyPrice>? = null

    override fun fromJson(reader: JsonReader): IntimacyPrice {
        var intimacy: Int? = 0
        var point: Int? = 0
        // Bit 0 marks intimacy and bit 1 marks point; a bit stays set while its key is missing.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws through Util.unexpectedNull instead of falling back to 0.
                0 -> {
                    intimacy = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("intimacy", "intimacy", reader)

                    mask = mask and 1.inv()
                }
                1 -> {
                    point = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("point", "point", reader)

                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -1 and not 3, which equals -4; the !! calls cannot fail here,
        // because each local starts at 0 and is only replaced with non-null values.
        if (mask == -4) {
            return IntimacyPrice(
                intimacy = intimacy!!,
                point = point!!,
            )
        } else {
            // If no constructor is cached yet, it is looked up and stored; concurrent first calls
            // may each perform the lookup.
            val localConstructor = constructorRef
            val constructor: Constructor<IntimacyPrice>
            if (localConstructor == null) {
                constructor = IntimacyPrice::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            } else {
                constructor = localConstructor
            }
            // Example: {"point":5} leaves mask -3, so bit 0 is still set and the constructor
            // replaces intimacy with its default, giving IntimacyPrice(0, 5).
            return constructor.newInstance(intimacy, point, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: IntimacyPrice?) {
        // Rejects null; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("intimacy")
        intAdapter.toJson(writer, value.intimacy)
        writer.name("point")
        intAdapter.toJson(writer, value.point)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IntimacyPrice)"
}
