/*
 * Converts GuidDetail to and from a JSON object with the keys mup, up and updetail. fromJson reads
 * the keys in any order and records in a bitmask which ones appeared. It then builds the object
 * with the normal constructor when every key was seen, or through the Kotlin defaults constructor,
 * found by reflection and cached in constructorRef, when some were missing. toJson always writes
 * all three keys, and the Int and Updetail adapters are looked up once per instance.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

internal class GuidDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GuidDetail>() {
    /**
     * The order of names fixes the selectName results 0, 1 and 2 used below, so reordering them
     * means reordering the when branches and mask bits too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mup", "up", "updetail")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "mup")

    private val nullableUpdetailAdapter: JsonAdapter<Updetail?> = moshi.adapter(Updetail::class.java,
        emptySet(), "updetail")

    @Volatile
    private var constructorRef: Constructor<GuidDetail>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("GuidDetail").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GuidDetail {
        var mup: Int = 0
        var up: Int = 0
        var updetail: Updetail? = null
        // Bit 0x1, 0x2 or 0x4 stays set while mup, up or updetail is missing, and -1 starts with
        // every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mup = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mup", "mup",
                        reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    up = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("up", "up",
                        reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // An explicit JSON null clears the bit and keeps null, while an absent key
                    // leaves the bit set so the class default applies instead.
                    updetail = nullableUpdetailAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 has only the three low bits cleared, meaning every key was read; with only
        // mup present, mask0 is 0xFFFFFFFE and the reflective path runs, giving up and updetail
        // their defaults.
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are provided, invoke the constructor directly
            GuidDetail(
                mup = mup,
                up = up,
                updetail = updetail
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GuidDetail> = this.constructorRef
                    ?: GuidDetail::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Updetail::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The placeholder 0 and null values are ignored wherever their mask bit is still set,
            // and the trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                mup,
                up,
                updetail,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GuidDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mup")
        intAdapter.toJson(writer, value_.mup)
        writer.name("up")
        intAdapter.toJson(writer, value_.up)
        writer.name("updetail")
        nullableUpdetailAdapter.toJson(writer, value_.updetail)
        writer.endObject()
    }
}
