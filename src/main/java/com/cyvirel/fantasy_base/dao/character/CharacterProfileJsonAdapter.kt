/*
 * Converts a CharacterProfile to and from a flat JSON object with 22 keys, using one delegate
 * adapter per value type, each resolved once from the Moshi instance at construction. toJson
 * writes every key in a fixed order, while fromJson accepts the keys in any order. It dispatches
 * each key through the options table and records which keys were seen in a bitmask. From that mask
 * it either calls the primary constructor directly or calls, by reflection, the constructor that
 * fills in declared defaults, and keeps that constructor in a volatile cache for later calls.
 */
package com.cyvirel.fantasy_base.dao.character

import com.cyvirel.fantasy_base.bean.CardItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the fields below are initialized, to look up the four
 * delegate adapters.
 */
@Suppress("DEPRECATED_IDENTITY_EQUALS")
class CharacterProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CharacterProfile>() {

    /**
     * The position of each key here is the index selectName returns and the bit fromJson clears
     * (index i clears bit 1 shl i), so adding or reordering a key means updating the when branches
     * and their bit values to match; note the key for collectNum is matched exactly as
     * "collectNum", so a "collect_num" key would be skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cache_id", "avatar", "id", "intimacy_value", "can_get_image", "scenario", "name", "card_num", "personality",
        "point", "gender", "is_collect", "collectNum", "background_img", "chat_mode", "chat_name", "chat_gender",
        "chat_dec", "user_name", "user_id", "tag_list", "card_list"
    )

    /**
     * This single String adapter serves all ten string properties, including tag_list, which
     * travels as a plain string rather than a list.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "cacheId"
    )

    /**
     * Shared by the nine Int properties; because fromJson rejects a JSON null, a null never
     * becomes 0 silently.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "id"
    )


    /**
     * Shared by can_get_image and chat_mode.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "canGetImage"
    )

    /**
     * Types.newParameterizedType keeps the CardItem element type despite erasure, so each list
     * element is read and written by the CardItem adapter from the same Moshi.
     */
    private val listOfCardItemAdapter: JsonAdapter<List<CardItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CardItem::class.java),
        emptySet(), "cards"
    )


    /**
     * Volatile makes a constructor looked up on one thread visible to others; two threads racing
     * only repeat the lookup and store equivalent results.
     */
    @Volatile
    private var constructorCache: Constructor<CharacterProfile>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("CharacterProfile")
        append(')')
    }

    /**
     * A null profile is rejected, so callers that may pass null must wrap this adapter with
     * nullSafe(); otherwise all 22 keys are always written, none omitted.
     */
    override fun toJson(writer: JsonWriter, value: CharacterProfile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cache_id")
        stringAdapter.toJson(writer, value.cacheId)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("intimacy_value")
        intAdapter.toJson(writer, value.intimacyValue)
        writer.name("can_get_image")
        booleanAdapter.toJson(writer, value.canGetImage)
        writer.name("scenario")
        stringAdapter.toJson(writer, value.scenario)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("card_num")
        intAdapter.toJson(writer, value.cardNum)
        writer.name("personality")
        stringAdapter.toJson(writer, value.personality)
        writer.name("point")
        intAdapter.toJson(writer, value.point)
        writer.name("gender")
        intAdapter.toJson(writer, value.gender)
        writer.name("is_collect")
        intAdapter.toJson(writer, value.isCollect)
        writer.name("collectNum")
        intAdapter.toJson(writer, value.collectNum)
        // Some JSON keys differ from the property names (background_img for background, chat_mode
        // for hasChatMode, tag_list for roleTag), and the same pairs are used in the fromJson
        // branches.
        writer.name("background_img")
        stringAdapter.toJson(writer, value.background)
        writer.name("chat_mode")
        booleanAdapter.toJson(writer, value.hasChatMode)
        writer.name("chat_name")
        stringAdapter.toJson(writer, value.chatName)
        writer.name("chat_gender")
        intAdapter.toJson(writer, value.chatGender)
        writer.name("chat_dec")
        stringAdapter.toJson(writer, value.chatDec)
        writer.name("user_name")
        stringAdapter.toJson(writer, value.userName)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("tag_list")
        stringAdapter.toJson(writer, value.roleTag)
        writer.name("card_list")
        listOfCardItemAdapter.toJson(writer, value.cards)
        writer.endObject()
    }

    /**
     * Strings and cards start as null and primitives as 0 or false; these placeholders are only
     * passed on for keys that never appeared, where the defaults constructor ignores them.
     */
    override fun fromJson(reader: JsonReader): CharacterProfile {
        var cacheId: String? = null
        var avatar: String? = null
        var id: Int? = 0
        var intimacyValue: Int? = 0
        var canGetImage: Boolean? = false
        var scenario: String? = null
        var name: String? = null
        var cardNum: Int? = 0
        var personality: String? = null
        var point: Int? = 0
        var gender: Int? = 0
        var isCollect: Int? = 0
        var collectNum: Int? = 0
        var backgroundImg: String? = null
        var chatMode: Boolean? = false
        var chatName: String? = null
        var chatGender: Int? = 0
        var chatDec: String? = null
        var userName: String? = null
        var userId: Int? = 0
        var tagList: String? = null
        var cards: List<CardItem>? = null
        // All bits start set; reading key i clears bit i, so after the loop any set bit among the
        // low 22 marks a missing property.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there;
            // unknown keys and their values are skipped, so extra fields in the input do not fail
            // parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for any known key throws through Util.unexpectedNull,
                // naming both the property and the JSON key; an absent key instead falls back to
                // the default. A repeated key overwrites the earlier value, and its bit simply
                // stays cleared.
                0 -> {
                    cacheId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cacheId", "cache_id", reader)
                    // cache_id is index 0, so it clears bit value 1; each later branch clears the
                    // next power of two.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    avatar = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    intimacyValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("intimacyValue", "intimacy_value", reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    canGetImage = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("canGetImage", "can_get_image", reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    scenario = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scenario", "scenario", reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    cardNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cardNum", "card_num", reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    personality = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("personality", "personality", reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    point = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("point", "point", reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    gender = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gender", "gender", reader)
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    isCollect = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isCollect", "is_collect", reader)
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    collectNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("collectNum", "collectNum", reader)
                    mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    // The error names the property as background even though the local variable is
                    // backgroundImg.
                    backgroundImg = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("background", "background_img", reader)
                    mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    chatMode = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasChatMode", "chat_mode", reader)
                    mask0 = mask0 and 16384.inv()
                }

                15 -> {
                    chatName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chatName", "chat_name", reader)
                    mask0 = mask0 and 32768.inv()
                }

                16 -> {
                    chatGender = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chatGender", "chat_gender", reader)
                    mask0 = mask0 and 65536.inv()
                }

                17 -> {
                    chatDec = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chatDec", "chat_dec", reader)
                    mask0 = mask0 and 131072.inv()
                }

                18 -> {
                    userName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userName", "user_name", reader)
                    mask0 = mask0 and 262144.inv()
                }

                19 -> {
                    userId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 524288.inv()
                }

                20 -> {
                    tagList = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("roleTag", "tag_list", reader)
                    mask0 = mask0 and 1048576.inv()
                }

                21 -> {
                    cards = listOfCardItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cards", "card_list", reader)
                    // card_list is index 21, the highest bit in use (2097152 = 1 shl 21).
                    mask0 = mask0 and 2097152.inv()
                }

            }
        }
        reader.endObject()
        // -4194304 is -1 with the low 22 bits cleared, meaning every key was read; for example, if
        // only avatar is missing, bit 1 stays set, mask0 is -4194302 and the else branch runs. In
        // the direct branch the casts hold because each variable received a non-null value when
        // its bit was cleared.
        if (mask0 == -4194304) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return CharacterProfile(
                cacheId as String, avatar as String, id as Int, intimacyValue as Int, canGetImage as Boolean,
                scenario as String, name as String, cardNum as Int, personality as String, point as Int, gender as Int,
                isCollect as Int, collectNum as Int, backgroundImg as String, chatMode as Boolean, chatName as String,
                chatGender as Int, chatDec as String, userName as String, userId as Int, tagList as String,
                cards as List<CardItem>
            )
        } else {
            // Some properties were absent; the synthetic defaults constructor fills them in from the mask
            var localConstructor = this.constructorCache
            // The parameter list must match the property types exactly and in order (primitive Int
            // and Boolean, reference String and List), followed by one Int mask and the
            // default-constructor marker; any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            if (localConstructor == null) {
                localConstructor = CharacterProfile::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                )!!.also {
                    // Storing the constructor means the reflective lookup happens once per adapter
                    // instance, not once per parsed object.
                    this.constructorCache = it
                }
            }
            // Passing mask0 makes the constructor use each property's declared default wherever a
            // bit is still set; for example, input with only id and name clears bits 2 and 6, and
            // the other twenty properties take their defaults. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                cacheId, avatar, id, intimacyValue, canGetImage,
                scenario, name, cardNum, personality, point, gender, isCollect,
                collectNum, backgroundImg, chatMode, chatName, chatGender, chatDec,
                userName, userId, tagList, cards, mask0, null
            )
        }
    }
}
