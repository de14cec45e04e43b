/*
 * Converts CreatorCharacter objects to and from a JSON object with snake_case keys, using Moshi
 * adapters for the Int, String and string-map values. Reading walks the object once, storing each
 * known key's value in a local and clearing that key's bit in a mask. If all nine keys arrived,
 * the primary constructor is called directly. Otherwise a reflected defaults constructor receives
 * the mask, so absent properties take their declared defaults. Writing emits all nine keys in the
 * same order.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.NullPointerException
import java.lang.reflect.Constructor

class CreatorCharacterJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CreatorCharacter>() {

    /**
     * Key order matters: selectName returns the matched key's index, and fromJson's branches
     * assume id is 0 through card_num at 8, so adding or reordering keys means renumbering those
     * branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "collect_num", "cover_image", "personality", "type", "gender", "search_tag", "name", "card_num")

    /**
     * This one adapter serves all five Int properties, not only id; fromJson turns a null result,
     * as from a JSON null, into an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "coverImage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "personality")

    /**
     * Caches the reflected defaults constructor after its first lookup; volatile so other threads
     * see it, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CreatorCharacter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CreatorCharacter)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CreatorCharacter {
        // These starting values are only placeholders: a property whose mask bit stays set is
        // passed through but replaced by its default inside the constructor.
        var id: Int? = 0
        var collectNum: Int? = 0
        var coverImage: Map<String, String>? = null
        var personality: String? = null
        var type: Int? = 0
        var gender: Int? = 0
        var searchTag: String? = null
        var name: String? = null
        var cardNum: Int? = 0
        // A cleared bit marks a property that was read; set bits let the constructor use its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a known key fails at once through Util.unexpectedNull
                    // instead of falling back to the default; every branch follows this pattern
                    // with its own bit.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    collectNum = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("collectNum", "collect_num", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    coverImage = mapOfStringStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("coverImage", "cover_image", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    personality = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("personality", "personality", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    searchTag = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("searchTag", "search_tag", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    cardNum = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cardNum", "card_num", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x1ff spans the nine bits, so this holds only when every key was read, making each local
        // non-null and the casts unable to fail; a duplicate key just overwrites the earlier
        // value.
        if (mask0 == 0x1ff.inv()) {
            return CreatorCharacter(
                    id = id as Int,
                    collectNum = collectNum as Int,
                    coverImage = coverImage as Map<String, String>,
                    personality = personality as String,
                    type = type as Int,
                    gender = gender as Int,
                    searchTag = searchTag as String,
                    name = name as String,
                    cardNum = cardNum as Int
            )
        }
        // Example: if only id and name arrived, mask0 is ~0x81, so the other seven properties take
        // their defaults. The parameters are the nine properties, an Int mask and the marker,
        // which receives null.
        val localConstructor: Constructor<CreatorCharacter> = this.constructorRef
                ?: CreatorCharacter::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Map::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(id, collectNum, coverImage, personality, type, gender, searchTag,
                name, cardNum, mask0, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CreatorCharacter?) {
        // Null is refused rather than written as JSON null; callers needing nulls wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Every property is written, even when it equals its default, so reading this output back
        // always takes the direct-constructor path.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("collect_num")
        intAdapter.toJson(writer, value.collectNum)
        writer.name("cover_image")
        mapOfStringStringAdapter.toJson(writer, value.coverImage)
        writer.name("personality")
        stringAdapter.toJson(writer, value.personality)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("gender")
        intAdapter.toJson(writer, value.gender)
        writer.name("search_tag")
        stringAdapter.toJson(writer, value.searchTag)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("card_num")
        intAdapter.toJson(writer, value.cardNum)
        writer.endObject()
    }
}
