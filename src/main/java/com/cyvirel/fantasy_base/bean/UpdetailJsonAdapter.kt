/*
 * Converts Updetail to and from a JSON object with keys bt, des and ll, all read and written
 * through one shared string adapter. While parsing, each key found clears its own bit in a mask.
 * When all three keys were present, the constructor is called directly. Otherwise the cached
 * reflective default-argument constructor receives the mask, so missing fields take their
 * empty-string defaults.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UpdetailJsonAdapter(moshi: Moshi) : JsonAdapter<Updetail>() {
    /**
     * The order of names here fixes the selectName results 0, 1 and 2 used below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bt", "des", "ll")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "bt")

    @Volatile
    private var constructorRef: Constructor<Updetail>? = null

    override fun fromJson(reader: JsonReader): Updetail {
        var bt: String? = null
        var des: String? = null
        var ll: String? = null
        // Bits 0, 1 and 2 stand for bt, des and ll; a set bit means that field still needs its
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null throws instead of using the default, since the properties are
                    // non-null.
                    bt = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("bt", "bt",
                            reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    des = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("des", "des",
                            reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    ll = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("ll", "ll",
                            reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are skipped, so extra fields never fail
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with only bt and ll present the mask is -1 & ~1 & ~4 = 0xfffffffa, which fails
        // this check, so des gets its empty default on the reflective path.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Updetail(
                    bt = bt as String,
                    des = des as String,
                    ll = ll as String
                    )
        } else {
            @Suppress("UNCHECKED_CAST") var constructorRef = this.constructorRef
            if (constructorRef == null) {
                constructorRef =
                        Updetail::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java)
                this.constructorRef = constructorRef
            }

            // The trailing null fills the marker parameter that only the synthetic default
            // constructor has.
            return constructorRef.newInstance(bt, des, ll, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Updetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("bt")
        this.stringAdapter.toJson(writer, value_.bt)
        writer.name("des")
        this.stringAdapter.toJson(writer, value_.des)
        writer.name("ll")
        this.stringAdapter.toJson(writer, value_.ll)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Updetail" + ")"
    }
}
