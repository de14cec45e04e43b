/*
 * Converts CardBot to and from a JSON object with Moshi, by way of a fixed table of the 14 wire
 * keys. fromJson reads the keys in any order into locals and clears one mask bit per key it sees.
 * When every key is present, it calls the normal constructor. Otherwise it passes the mask to
 * CardBot's default-filling constructor, found by reflection and cached, so each missing field
 * gets its declared default. toJson always writes all 14 keys, in table order.
 */
package com.cyvirel.fantasy_base.bean

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CardBotJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardBot>() {
    /**
     * The index of each name here is the value selectName returns, the branch taken in fromJson,
     * and the mask bit that branch clears; reordering one without the others mixes up fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar", "id",
        "intimacy_value", "name", "all_card_num", "personality", "point", "gender", "is_collect",
        "background_img", "unlock_all_need_point", "unlock_card_num", "user_info", "tag_list")

    /**
     * Avatar and userInfo share this one adapter; the last argument only labels the field in
     * Moshi's error messages.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            String::class.java), emptySet(), "avatar")

    /**
     * Uses the primitive int type, and all eight Int fields share this adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val listOfMapOfStringStringAdapter: JsonAdapter<List<Map<String, String>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(MutableMap::class.java,
            String::class.java, String::class.java)), emptySet(), "roleTag")

    @Volatile
    private var constructorRef: Constructor<CardBot>? = null

    /**
     * The capacity of 29 is the exact length of "GeneratedJsonAdapter(CardBot)".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter").append('(').append("CardBot").append(')')
    }

    override fun fromJson(reader: JsonReader): CardBot {
        var avatar: Map<String, String>? = null
        var id: Int = 0
        var intimacyValue: Int = 0; var name: String? = null; var allCardNum: Int = 0; var personality: String? =
            null; var point: Int = 0; var gender: Int = 0; var isCollect: Int = 0;
        var background: String? = null; var unlockAll: Int = 0; var unlocked: Int = 0; var userInfo: Map<String,
                String>? = null; var roleTag: List<Map<String, String>>? = null
        // Starts with every bit set, and each key seen clears its bit, from bit 0 for avatar up to
        // bit 13 for tag_list. A set bit means "use the default" for that constructor parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, and clearing its bit again
            // changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for any field throws through Util.unexpectedNull
                    // instead of falling back to the default; only an absent key gets the default.
                    avatar = mapOfStringStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("avatar",  "avatar", reader)
                    // 0xfffffffe clears bit 0, and each later branch clears the next bit:
                    // 0xfffffffd is bit 1 for id, and so on up to 0xffffdfff, bit 13, for roleTag.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    intimacyValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intimacyValue",
                    "intimacy_value", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    allCardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allCardNum",
                    "all_card_num", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> { personality = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personality",
                "personality", reader)
                    mask = mask and 0xffffffdf.toInt() }
                6 -> {
                    point = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("point", "point", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
                    reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> { isCollect = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCollect",
                "is_collect", reader)
                    mask = mask and 0xfffffeff.toInt() }
                9 -> {
                    background = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("background", "background_img", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    unlockAll = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlockAll",
                    "unlock_all_need_point", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    unlocked = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlocked",
                    "unlock_card_num", reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    userInfo = mapOfStringStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("userInfo", "user_info", reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    roleTag = listOfMapOfStringStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("roleTag", "tag_list",
                    reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                -1 -> {
                    // A name outside the table gives -1; the name and its whole value are skipped,
                    // so extra server keys never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffc000 has exactly the low 14 bits clear, which happens only when all 14 keys were
        // read. The !! calls cannot fail here, because a cleared bit means that field was assigned
        // a non-null value.
        if (mask == 0xffffc000.toInt()) {
            return CardBot(avatar = avatar!!, id = id, intimacyValue = intimacyValue, name = name!!,
                allCardNum = allCardNum, personality = personality!!, point = point, gender = gender,
            isCollect = isCollect, background = background!!, unlockAll = unlockAll, unlocked = unlocked,
                userInfo = userInfo!!, roleTag = roleTag!!)
        }
        // Parameter types follow the 14 properties in declaration order, then the Int mask and the
        // marker type, which is how Kotlin shapes the constructor it makes for default arguments.
        @Suppress("UNCHECKED_CAST")
        val localConstructorRef = this.constructorRef ?: CardBot::class.java.getDeclaredConstructor(
            Map::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Map::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it }
        // The locals of absent fields still hold 0 or null, but the constructor ignores them and
        // uses the defaults where the mask bit is set. For example, a payload with only "id" gives
        // a mask of 0xfffffffd, so id is taken and the other 13 fields get their defaults. The
        // final null fills the marker slot.
        return localConstructorRef.newInstance(avatar, id, intimacyValue, name, allCardNum, personality, point, gender, isCollect,
            background, unlockAll, unlocked, userInfo, roleTag, mask, null)
    }

    /**
     * Throws on a null CardBot; to write null, wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CardBot?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Empty maps, empty lists and zeros are written as they are, so every object this produces
        // carries all keys and reads back through the all-present path in fromJson.
        writer.beginObject()
        writer.name("avatar")
        mapOfStringStringAdapter.toJson(writer, value_.avatar)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("intimacy_value")
        intAdapter.toJson(writer, value_.intimacyValue)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("all_card_num")
        intAdapter.toJson(writer, value_.allCardNum)
        writer.name("personality")
        stringAdapter.toJson(writer, value_.personality)
        writer.name("point")
        intAdapter.toJson(writer, value_.point)
        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)
        writer.name("is_collect")
        intAdapter.toJson(writer, value_.isCollect)
        writer.name("background_img")
        stringAdapter.toJson(writer, value_.background)
        writer.name("unlock_all_need_point")
        intAdapter.toJson(writer, value_.unlockAll)
        writer.name("unlock_card_num")
        intAdapter.toJson(writer, value_.unlocked)
        writer.name("user_info")
        mapOfStringStringAdapter.toJson(writer, value_.userInfo)
        writer.name("tag_list")
        listOfMapOfStringStringAdapter.toJson(writer, value_.roleTag)
        writer.endObject()
    }
}
