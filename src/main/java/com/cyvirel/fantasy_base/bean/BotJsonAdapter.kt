/*
 * Converts a Bot to and from a JSON object with nineteen keys, using Moshi, with maps, a list of
 * maps, strings, booleans and ints among the values. fromJson matches each key against the options
 * list, reads the value with the adapter built for its type, and clears one bit of mask0 per key
 * read. Only "chat_model" may hold JSON null, and a null for any other key throws. If all nineteen
 * keys were read, Bot is built directly; otherwise the defaults constructor is found by
 * reflection, cached in constructorRef, and given the mask. toJson writes the same nineteen keys
 * in the same order.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BotJsonAdapter(moshi: Moshi) :
    JsonAdapter<Bot>() {

    /**
     * The position of each name is the when-branch number in fromJson and also its bit in mask0:
     * "avatar" is 0 and bit 0, and "chat_model" is 18 and bit 18. A new key must keep these three
     * in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "avatar", "background_img", "can_get_image", "id",
        "intimacy_value", "is_collect", "card_num", "collect_num", "name",
        "personality", "point", "scenario", "gender", "user_info", "tag_list", "chat_name",
        "chat_gender", "chat_dec", "chat_model"
    )


    /**
     * Both "avatar" and "user_info" are read and written with this one Map<String, String>
     * adapter.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java, String::class.java
        ),
        emptySet(),
        "avatar"
    )


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "backgroundImg"
    )


    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "canGetImage"
    )


    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "id"
    )


    /**
     * Reads and writes the JSON key "tag_list", whose value is stored in the Bot property roleTag.
     */
    private val listOfMapOfStringStringAdapter: JsonAdapter<List<Map<String, String>>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Types.newParameterizedType(
                    MutableMap::class.java,
                    String::class.java, String::class.java
                )
            ),
            emptySet(), "roleTag"
        )

    /**
     * The only adapter whose result is allowed to be null. It reads "chat_model" into a
     * Map<String, Int>, with Int as the boxed object type because a map cannot hold primitive
     * values.
     */
    private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java, Int::class.javaObjectType
            ), emptySet(), "chatMode"
        )


    @Volatile
    private var constructorRef: Constructor<Bot>? = null

    override fun toString(): String {
        // The capacity 25 is the exact length of "GeneratedJsonAdapter(Bot)": 21 + 3 + 1
        // characters.
        return StringBuilder(25)
            .append("GeneratedJsonAdapter(")
            .append("Bot")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): Bot {
        // A null or zero here stands only for a key that was never read, and the set mask bit then
        // makes the defaults constructor replace it.
        var avatar: Map<String, String>? = null
        var backgroundImg: String? = null
        var canGetImage = false
        var id = 0
        var intimacyValue = 0
        var isCollect = 0
        var cardNum = 0
        var collectNum = 0
        var name: String? = null
        var personality: String? = null
        var point = 0
        var scenario: String? = null
        var gender = 0
        var userInfo: Map<String, String>? = null
        var roleTag: List<Map<String,String>>? = null
        var chatName: String? = null
        var chatGender = 0
        var chatDec: String? = null
        var chatModel: Map<String, Int>? = null


        reader.beginObject()

        // All bits start set, and reading key n clears bit n, so after the loop the low 19 bits
        // list exactly the keys that were absent.
        var mask0 = -1
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped entirely, name and value, so new server fields
            // are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for avatar makes the map adapter return null, and unexpectedNull
                    // builds the exception that is thrown, so avatar is never null once its bit is
                    // cleared.
                    avatar = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "avatar", "avatar", reader
                        )
                    // -2 is the value with only bit 0 clear, so this clears the avatar bit alone;
                    // each later branch uses the complement of its own power of two, such as -3
                    // for bit 1 and -5 for bit 2.
                    mask0 = mask0 and -2
                }

                1 -> {
                    backgroundImg = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "backgroundImg", "background_img", reader
                        )
                    mask0 = mask0 and -3
                }

                2 -> {
                    canGetImage = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "canGetImage", "can_get_image", reader
                        )
                    mask0 = mask0 and -5
                }

                3 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id", "id", reader
                        )
                    mask0 = mask0 and -9
                }

                4 -> {
                    intimacyValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "intimacyValue", "intimacy_value", reader
                        )
                    mask0 = mask0 and -17
                }

                5 -> {
                    isCollect = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isCollect", "is_collect", reader
                        )
                    mask0 = mask0 and -33
                }

                6 -> {
                    cardNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "cardNum", "card_num", reader
                        )
                    mask0 = mask0 and -65
                }

                7 -> {
                    collectNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "collectNum", "collect_num", reader
                        )
                    mask0 = mask0 and -129
                }

                8 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "name", "name", reader
                        )
                    mask0 = mask0 and -257
                }

                9 -> {
                    personality = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "personality", "personality", reader
                        )
                    mask0 = mask0 and -513
                }

                10 -> {
                    point = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "point", "point", reader
                        )
                    mask0 = mask0 and -1025
                }

                11 -> {
                    scenario = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "scenario", "scenario", reader
                        )
                    mask0 = mask0 and -2049
                }

                12 -> {
                    gender = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "gender", "gender", reader
                        )
                    mask0 = mask0 and -4097
                }

                13 -> {
                    userInfo = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "userInfo", "user_info", reader
                        )
                    mask0 = mask0 and -8193
                }

                14 -> {
                    // The JSON key is "tag_list" while the property is roleTag, which is why the
                    // error names both.
                    roleTag = listOfMapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "roleTag", "tag_list", reader
                        )
                    mask0 = mask0 and -16385
                }

                15 -> {
                    chatName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "chatName", "chat_name", reader
                        )
                    mask0 = mask0 and -32769
                }

                16 -> {
                    chatGender = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "chatGender", "chat_gender", reader
                        )
                    mask0 = mask0 and -65537
                }

                17 -> {
                    chatDec = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "chatDec", "chat_dec", reader
                        )
                    mask0 = mask0 and -131073
                }

                18 -> {
                    // Nullable field, null is accepted
                    chatModel = nullableMapOfStringIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value was JSON null, so an explicit null
                    // counts as present and reaches the constructor as null instead of being
                    // replaced by a default.
                    mask0 = mask0 and -262145
                }
            }
        }
        reader.endObject()

        // -524288 is -(2^19), which is -1 with bits 0 to 18 cleared, so this holds only when all
        // nineteen keys were read. The casts below then cannot fail, because each non-null local
        // had its bit cleared only after a non-null value was stored.
        return if (mask0 == -524288) {
            // All parameters with defaults are set, invoke the constructor directly
            Bot(
                avatar = avatar as Map<String, String>,
                backgroundImg = backgroundImg as String,
                canGetImage = canGetImage,
                id = id,
                intimacyValue = intimacyValue,
                isCollect = isCollect,
                cardNum = cardNum,
                collectNum = collectNum,
                name = name as String,
                personality = personality as String,
                point = point,
                scenario = scenario as String,
                gender = gender,
                userInfo = userInfo as Map<String, String>,
                roleTag = roleTag as List<Map<String, String>>,
                chatName = chatName as String,
                chatGender = chatGender,
                chatDec = chatDec as String,
                chatMode = chatModel
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Bot> =
                this.constructorRef ?: Bot::class.java.getDeclaredConstructor(
                    MutableMap::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Map::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Stored so later calls that are missing a key skip the reflective lookup.
                    this.constructorRef = it
                }
            // The order must match the parameter types listed above: nineteen values in
            // declaration order, the mask, whose set bits choose defaults, and null for the
            // marker. Absent keys are passed as null, 0 or false, and the constructor discards
            // them for those bits.
            localConstructor.newInstance(
                avatar, backgroundImg, canGetImage, id, intimacyValue,
                isCollect, cardNum, collectNum, name, personality,
                point, scenario, gender, userInfo, roleTag, chatName, chatGender, chatDec,
                chatModel, mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Bot?) {
        if (value_ == null) {
            // Writing a null Bot is refused here; callers that need JSON null must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, so output from toJson always
        // carries all nineteen keys that fromJson expects.
        writer.beginObject()
        writer.name("avatar")
        mapOfStringStringAdapter.toJson(writer, value_.avatar)
        writer.name("background_img")
        stringAdapter.toJson(writer, value_.backgroundImg)
        writer.name("can_get_image")
        booleanAdapter.toJson(writer, value_.canGetImage)
        writer.name("id")
        intAdapter.toJson(writer, (value_.id))
        writer.name("intimacy_value")
        intAdapter.toJson(writer, (value_.intimacyValue))
        writer.name("is_collect")
        intAdapter.toJson(writer, (value_.isCollect))
        writer.name("card_num")
        intAdapter.toJson(writer, (value_.cardNum))
        writer.name("collect_num")
        intAdapter.toJson(writer, (value_.collectNum))
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("personality")
        stringAdapter.toJson(writer, value_.personality)
        writer.name("point")
        intAdapter.toJson(writer, (value_.point))
        writer.name("scenario")
        stringAdapter.toJson(writer, value_.scenario)
        writer.name("gender")
        intAdapter.toJson(writer, (value_.gender))
        writer.name("user_info")
        mapOfStringStringAdapter.toJson(writer, value_.userInfo)
        writer.name("tag_list")
        // roleTag is written back under "tag_list", the same key fromJson reads it from.
        listOfMapOfStringStringAdapter.toJson(writer, value_.roleTag)
        writer.name("chat_name")
        stringAdapter.toJson(writer, value_.chatName)
        writer.name("chat_gender")
        intAdapter.toJson(writer, (value_.chatGender))
        writer.name("chat_dec")
        stringAdapter.toJson(writer, value_.chatDec)
        writer.name("chat_model")
        // The property chatMode goes out under "chat_model" through the nullable adapter, so a
        // null chatMode is handed to that adapter rather than rejected.
        nullableMapOfStringIntAdapter.toJson(writer, (value_.chatMode))
        writer.endObject()
    }
}
