/*
 * Converts CharacterHistory to and from a JSON object with 22 snake_case keys, following Moshi's
 * JsonAdapter contract. fromJson matches each key to its index in options, reads the value with
 * one of four delegate adapters built from the given Moshi, and clears that key's bit in mask0;
 * keys not in options are skipped. When bits 0–21 are all cleared, the primary constructor is
 * called directly. Otherwise the Kotlin default-arguments constructor is looked up by reflection,
 * cached in constructorRef, and given mask0 so absent properties take their defaults. toJson
 * writes all 22 keys in the same order as options.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * 角色基本信息
 */
class CharacterHistoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CharacterHistory>() {
    @Volatile
    private var constructorRef: Constructor<CharacterHistory>? = null

    /**
     * The position of each name here is the index selectName returns, so the order must match the
     * when branches in fromJson (0 is avatar, 21 is cover_image); adding a key means adding a
     * branch and a mask bit at the same index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "avatar", "card_num", "collect_num", "bot_id", "bot_name", "c_time", "category",
        "chat_example", "description", "first_message", "gender", "id", "name", "personality", "privacy",
        "reject_msg", "scenario", "status", "type", "scenario_list", "search_tag", "cover_image"
    )

    /**
     * Shared by all eleven String properties, both when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "avatar")

    /**
     * Shared by the nine Int properties.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "cardNum")

    /**
     * Moshi builds this list adapter around its adapter for ScenarioItem, so each element is
     * decoded by whatever adapter that Moshi has for ScenarioItem.
     */
    private val listOfScenarioItemAdapter: JsonAdapter<List<ScenarioItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ScenarioItem::class.java), emptySet(), "scenarioList")

    /**
     * Used only for cover_image, whose JSON object keys and values are both read as strings.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "coverImage")

    override fun toString(): String = "GeneratedJsonAdapter(CharacterHistory)"

    override fun fromJson(reader: JsonReader): CharacterHistory {
        // Placeholder values: a null or 0 left here reaches the default-arguments constructor only
        // with its bit still set, and in that case the declared default replaces it.
        var avatar: String? = null
        var cardNum = 0
        var collectNum = 0
        var botId = 0
        var botName: String? = null
        var cTime: String? = null
        var category = 0
        var chatExample: String? = null
        var description: String? = null
        var firstMessage: String? = null
        var gender = 0
        var id = 0
        var name: String? = null
        var personality: String? = null
        var privacy = 0
        var rejectMsg: String? = null
        var scenario: String? = null
        var status = 0
        var type = 0
        var scenarioList: List<ScenarioItem>? = null
        var searchTag: String? = null
        var coverImage: Map<String, String>? = null
        // One bit per property; a cleared bit means the property was read from JSON
        var mask0 = -1

        // The input must be a JSON object; any other token makes the reader throw before any field
        // is read.
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one, and clearing its bit
        // again changes nothing.
        while (reader.hasNext()) {
            // Returns the index of the key in options, or -1 for an unknown key, which is skipped
            // with its value.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property throws, naming both the Kotlin property
                    // and the JSON key, rather than falling back to a default.
                    avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                    // Clearing bit n records that property n was read; for example, after only
                    // avatar and card_num are read, mask0 is -1 with bits 0 and 1 cleared, which
                    // is -4.
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    cardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardNum", "card_num", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    collectNum =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectNum", "collect_num", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    botId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("botId", "bot_id", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    botName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("botName", "bot_name", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    cTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cTime", "c_time", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    category = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    chatExample =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatExample", "chat_example", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }

                8 -> {
                    description =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }

                9 -> {
                    firstMessage =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstMessage", "first_message", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }

                10 -> {
                    gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }

                11 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }

                12 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }

                13 -> {
                    personality =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personality", "personality", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }

                14 -> {
                    privacy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacy", "privacy", reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }

                15 -> {
                    rejectMsg =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rejectMsg", "reject_msg", reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }

                16 -> {
                    scenario =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenario", "scenario", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }

                17 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }

                18 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }

                19 -> {
                    scenarioList =
                        listOfScenarioItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioList", "scenario_list", reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }

                20 -> {
                    searchTag =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchTag", "search_tag", reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }

                21 -> {
                    coverImage =
                        mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverImage", "cover_image", reader)
                    // Bit 21 is the highest bit used, so bits 22–31 of mask0 stay set in every
                    // case.
                    mask0 = mask0 and (1 shl 21).inv()
                }

                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Consumes the closing brace so the reader sits after this object for the caller.
        reader.endObject()
        // All 22 properties were present, so no default values are needed
        if (mask0 == -4194304) {
            // -4194304 is -1 shl 22, that is, bits 22–31 set and bits 0–21 cleared, so every cast
            // below applies to a variable that was assigned a non-null value.
            return CharacterHistory(
                avatar = avatar as String,
                cardNum = cardNum,
                collectNum = collectNum,
                botId = botId,
                botName = botName as String,
                cTime = cTime as String,
                category = category,
                chatExample = chatExample as String,
                description = description as String,
                firstMessage = firstMessage as String,
                gender = gender,
                id = id,
                name = name as String,
                personality = personality as String,
                privacy = privacy,
                rejectMsg = rejectMsg as String,
                scenario = scenario as String,
                status = status,
                type = type,
                scenarioList = scenarioList as List<ScenarioItem>,
                searchTag = searchTag as String,
                coverImage = coverImage as Map<String, String>
            )
        }
        // Missing properties take their defaults through the synthetic default-arguments constructor
        val localConstructor: Constructor<CharacterHistory> = this.constructorRef
            ?: CharacterHistory::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                List::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow constructor order, then mask0, then null for the marker parameter; for
        // example, if only c_time is absent, mask0 is -4194304 + 32 = -4194272, so bit 5 is set
        // and cTime takes its default while the passed null is ignored.
        return localConstructor.newInstance(
            avatar, cardNum, collectNum, botId, botName, cTime, category, chatExample, description,
            firstMessage, gender, id, name, personality, privacy, rejectMsg, scenario, status, type,
            scenarioList, searchTag, coverImage, mask0, null
        )
    }

    /**
     * Writes every property in options order with no keys left out, so the output always has all
     * 22 keys and can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, data: CharacterHistory?) {
        // A null object is rejected here; callers that need null must wrap this adapter with
        // nullSafe().
        if (data == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, data.avatar)
        writer.name("card_num")
        intAdapter.toJson(writer, data.cardNum)
        writer.name("collect_num")
        intAdapter.toJson(writer, data.collectNum)
        writer.name("bot_id")
        intAdapter.toJson(writer, data.botId)
        writer.name("bot_name")
        stringAdapter.toJson(writer, data.botName)
        writer.name("c_time")
        stringAdapter.toJson(writer, data.cTime)
        writer.name("category")
        intAdapter.toJson(writer, data.category)
        writer.name("chat_example")
        stringAdapter.toJson(writer, data.chatExample)
        writer.name("description")
        stringAdapter.toJson(writer, data.description)
        writer.name("first_message")
        stringAdapter.toJson(writer, data.firstMessage)
        writer.name("gender")
        intAdapter.toJson(writer, data.gender)
        writer.name("id")
        intAdapter.toJson(writer, data.id)
        writer.name("name")
        stringAdapter.toJson(writer, data.name)
        writer.name("personality")
        stringAdapter.toJson(writer, data.personality)
        writer.name("privacy")
        intAdapter.toJson(writer, data.privacy)
        writer.name("reject_msg")
        stringAdapter.toJson(writer, data.rejectMsg)
        writer.name("scenario")
        stringAdapter.toJson(writer, data.scenario)
        writer.name("status")
        intAdapter.toJson(writer, data.status)
        writer.name("type")
        intAdapter.toJson(writer, data.type)
        writer.name("scenario_list")
        // Delegates the whole list, so each ScenarioItem is written by the same nested adapter
        // used for reading.
        listOfScenarioItemAdapter.toJson(writer, data.scenarioList)
        writer.name("search_tag")
        stringAdapter.toJson(writer, data.searchTag)
        writer.name("cover_image")
        // Writes a nested JSON object whose keys come from the map.
        mapOfStringStringAdapter.toJson(writer, data.coverImage)
        writer.endObject()
    }
}
