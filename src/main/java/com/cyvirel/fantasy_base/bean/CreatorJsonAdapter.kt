/*
 * Converts Creator to and from a JSON object with keys head_img, name and bot_count. All three
 * properties have defaults, so each read clears one bit of a mask. When all three keys arrived,
 * the primary constructor is called directly. Otherwise a lazily found constructor that takes the
 * mask lets the absent properties fall back to their defaults. toJson always writes all three
 * keys.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class CreatorJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Creator>() {

    /**
     * selectName indexes here (0 head_img, 1 name, 2 bot_count) select the branches and the bits
     * 0x1, 0x2 and 0x4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("head_img", "name", "bot_count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "headImg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "botCount")

    @Volatile
    private var constructorRef: Constructor<Creator>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Creator)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Creator {
        // These are placeholders: when a property's bit stays set, the value passed for it is
        // ignored in favour of the default.
        var botCount: Int? = 0
        var headImg: String? = null
        var name: String? = null
        // A cleared bit marks a property that was read; set bits let the constructor use its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is an error, not a request for the default; only an absent key
                    // uses the default.
                    headImg = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("headImg", "head_img", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    botCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("botCount",
                            "bot_count", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x7 spans the three bits. Example: {"name":"a"} leaves mask0 as ~0x2, so the reflective
        // path runs and headImg and botCount take their defaults.
        if (mask0 == 0x7.inv()) {
            return Creator(
                    headImg = headImg as String,
                    name = name as String,
                    botCount = botCount as Int
            )
        }
        val localConstructor: Constructor<Creator> = this.constructorRef
                ?: Creator::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(headImg, name, botCount, mask0, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Creator?) {
        // Null input throws; use nullSafe for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("head_img")
        stringAdapter.toJson(writer, value.headImg)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("bot_count")
        intAdapter.toJson(writer, value.botCount)
        writer.endObject()
    }
}
