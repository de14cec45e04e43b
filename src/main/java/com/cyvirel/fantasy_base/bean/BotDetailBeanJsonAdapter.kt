/*
 * Converts a BotDetailBean to and from a JSON object with five numeric keys, using Moshi. fromJson
 * reads the object one key at a time, stores each known value in a local and clears one bit of a
 * mask for each key it sees. When all five keys were read, it calls the constructor directly.
 * Otherwise it calls the Kotlin defaults constructor through reflection and passes the mask, and
 * that constructor is looked up once and kept in constructorRef. toJson always writes all five
 * keys, in the same order as the options list.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BotDetailBeanJsonAdapter(moshi: Moshi) :
    JsonAdapter<BotDetailBean>() {

    /**
     * selectName returns the position of a name in this list, so the order here fixes both the
     * when-branch number and the mask bit of each key: "all_card_num" is 0 and bit 0, and
     * "unlock_card_num" is 4 and bit 4. A new key must be added with a matching branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "all_card_num", "discount", "unlock_all_old_price", "unlock_all_price",
        "unlock_card_num"
    )


    /**
     * One adapter serves all four Int keys; only "discount" goes through the Double adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "allCardNum"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java, emptySet(), "discount"
    )


    @Volatile
    private var constructorRef: Constructor<BotDetailBean>? = null

    override fun toString(): String {
        // The capacity 35 is the exact length of the result: "GeneratedJsonAdapter(" is 21
        // characters, "BotDetailBean" is 13 and ")" is 1.
        return StringBuilder(35)
            .append("GeneratedJsonAdapter(")
            .append("BotDetailBean")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): BotDetailBean {
        // These starting values only reach the object when their key was read; for a missing key,
        // the mask tells the defaults constructor to use the declared default instead.
        var allCardNum = 0

        var discount = 0.0


        var unlockAllOldPrice = 0


        var unlockAllPrice = 0


        var unlockCardNum = 0



        reader.beginObject()

        // Starts with every bit set, and each key read clears its own bit, so any set bit among
        // the low five marks a key that never appeared. A repeated key overwrites the earlier
        // value and clears a bit that is already clear.
        var mask0 = -1
        while (reader.hasNext()) {
            // An unknown key gives -1, and both its name and its value are skipped, so extra
            // fields in the input never cause a failure.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for this non-null Int makes the adapter return null, and
                    // unexpectedNull then builds the exception that is thrown, naming both the
                    // property and the JSON key.
                    allCardNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "allCardNum", "all_card_num", reader
                        )
                    // -2 is every bit except bit 0, so only the bit for "all_card_num" is cleared.
                    mask0 = mask0 and -2
                }

                1 -> {
                    discount = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "discount", "discount", reader
                        )
                    mask0 = mask0 and -3
                }

                2 -> {
                    unlockAllOldPrice = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "unlockAllOldPrice", "unlock_all_old_price",
                            reader
                        )
                    mask0 = mask0 and -5
                }

                3 -> {
                    unlockAllPrice = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "unlockAllPrice", "unlock_all_price",
                            reader
                        )
                    mask0 = mask0 and -9
                }

                4 -> {
                    unlockCardNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "unlockCardNum", "unlock_card_num",
                            reader
                        )
                    mask0 = mask0 and -17
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 to 4 of -1 leaves -32 (…11100000 in binary), so this equality holds only
        // when all five keys were present. For example, if only "discount" is missing, bit 1 stays
        // set, mask0 is -30, and the reflective path is taken.
        return if (mask0 == -32) {
            // All parameters with defaults are set, invoke the constructor directly
            BotDetailBean(
                allCardNum = allCardNum,
                discount = discount,
                unlockAllOldPrice = unlockAllOldPrice,
                unlockAllPrice = unlockAllPrice,
                unlockCardNum = unlockCardNum
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<BotDetailBean> =
                this.constructorRef ?: BotDetailBean::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        // The lookup result is cached, so each later call that is missing a key
                        // reuses it and does not reflect again.
                        this.constructorRef = it
                    }
            // The arguments follow the defaults constructor's layout: the five values in
            // declaration order, then the mask, whose set bits mark which parameters take
            // defaults, then null for the marker parameter.
            localConstructor.newInstance(
                allCardNum,
                discount,
                unlockAllOldPrice,
                unlockAllPrice,
                unlockCardNum,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BotDetailBean?) {
        if (value_ == null) {
            // A null value is rejected here rather than written as JSON null; the message points
            // callers to nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including zeros, so output from toJson always contains all
        // five keys that fromJson reads.
        writer.beginObject()
        writer.name("all_card_num")
        intAdapter.toJson(writer, value_.allCardNum)
        writer.name("discount")
        doubleAdapter.toJson(writer, value_.discount)
        writer.name("unlock_all_old_price")
        intAdapter.toJson(writer, value_.unlockAllOldPrice)
        writer.name("unlock_all_price")
        intAdapter.toJson(writer, value_.unlockAllPrice)
        writer.name("unlock_card_num")
        intAdapter.toJson(writer, value_.unlockCardNum)
        writer.endObject()
    }
}
