/*
 * Reads and writes ActiveInfo by its JSON names; a key that is absent keeps the constructor
 * default, and an explicit null throws.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActiveInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ActiveInfo>() {
    /**
     * selectName returns the index of a name in this list, so 0 means "price" and 1 means
     * "vip_product_id"; the when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("price", "vip_product_id")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "price")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vipProductId")

    override fun toString(): String = "GeneratedJsonAdapter(ActiveInfo)"

    override fun fromJson(reader: JsonReader): ActiveInfo {
        // Starting from a default-built instance means {"price": 9.9} reads as price 9.9 with the
        // default vipProductId.
        val defaults = ActiveInfo()
        var price = defaults.price
        var vipProductId = defaults.vipProductId
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value leaves the reader on the next name;
                    // unknown keys are dropped, not kept.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that appears twice is read twice, and the last value wins.
                0 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                1 -> vipProductId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipProductId", "vip_product_id", reader)
            }
        }
        reader.endObject()
        return ActiveInfo(price, vipProductId)
    }

    override fun toJson(writer: JsonWriter, value_: ActiveInfo?) {
        // A null ActiveInfo is refused here; a nullable field holding one needs this adapter
        // wrapped with nullSafe().
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("price")
        doubleAdapter.toJson(writer, value_.price)
        writer.name("vip_product_id")
        stringAdapter.toJson(writer, value_.vipProductId)
        writer.endObject()
    }
}
