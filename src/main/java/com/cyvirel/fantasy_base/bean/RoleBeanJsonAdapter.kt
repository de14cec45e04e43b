/*
 * Converts RoleBean objects to and from JSON through Moshi, mapping each of twenty properties to a
 * JSON key such as nick_name or card_list. Delegate adapters, one per value type, are taken from
 * the Moshi instance at construction and read or write each value. fromJson streams the object's
 * keys and records in a bit mask which properties appeared. It then builds the bean through its
 * primary constructor, or, when any key was absent, through a default-argument constructor found
 * by reflection and cached in constructorRef. toJson writes every property back under the same
 * keys, in the same order as the options table.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("unused", "UNCHECKED_CAST")
class RoleBeanJsonAdapter(moshi: Moshi) : JsonAdapter<RoleBean>() {
    /**
     * The position of each name here is the index selectName returns and the bit fromJson clears
     * for that property, so reordering or inserting a name must be matched in the when branches
     * and their masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "nick_name",
            "avatar", "gender", "nsfw", "public", "category", "introduction", "search_tag",
            "description", "scenario", "first_message", "chat_example", "card_list",
            "create_id", "bot_id", "status", "scenario_list", "statusReply", "create_time")

    /**
     * Each adapter is shared by all properties of its type: this one serves six Int fields,
     * stringAdapter eight String fields and booleanAdapter two.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "nickName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "nsfw")

    /**
     * Lists are requested as parameterized types so Moshi supplies an element adapter; a JSON null
     * list is rejected by fromJson rather than turned into an empty list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, String::class.java), emptySet(), "keywords")

    private val listOfNewCardAdapter: JsonAdapter<List<NewCard>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, NewCard::class.java), emptySet(), "cards")

    private val listOfScenarioItemAdapter: JsonAdapter<List<ScenarioItem>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, ScenarioItem::class.java), emptySet(), "scenarioList")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "createTime")

    @Volatile
    private var constructorRef: Constructor<RoleBean>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RoleBean)"

    /**
     * An unknown key is skipped, a repeated key overwrites the earlier value, and a JSON null for
     * any known key throws with both the property name and the JSON name. A missing key leaves its
     * local at a placeholder (0, false or null) with its mask bit still set.
     */
    override fun fromJson(reader: JsonReader): RoleBean {
        // Each property read from JSON clears its bit; any bit still set means its default is used.
        var mask0 = -1
        var id = 0
        var nickName: String? = null
        var avatar: String? = null
        var gender = 0
        var nsfw = false
        var public = false
        var category = 0
        var introduction: String? = null
        var keywords: List<String>? = null
        var description: String? = null
        var scenario: String? = null
        var firstMessage: String? = null
        var chatExample: String? = null
        var cards: List<NewCard>? = null
        var createId = 0
        var botId = 0
        var status = 0
        var scenarioList: List<ScenarioItem>? = null
        var statusReply: String? = null
        var createTime = 0L
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Branch n clears bit n with the complement of 1 shl n: -2 is every bit except
                    // bit 0, -3 every bit except bit 1, and branch 4 uses -17, which is the
                    // complement of 16.
                    id = intAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and -2
                }

                1 -> {
                    nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "nickName", "nick_name", reader)
                    mask0 = mask0 and -3
                }

                2 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "avatar", "avatar", reader)
                    mask0 = mask0 and -5
                }

                3 -> {
                    gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
                            "gender", reader)
                    mask0 = mask0 and -9
                }

                4 -> {
                    nsfw = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nsfw",
                            "nsfw", reader)
                    mask0 = mask0 and -17
                }

                5 -> {
                    public = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "public_", "public", reader)
                    mask0 = mask0 and -33
                }

                6 -> {
                    category = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                            "category", reader)
                    mask0 = mask0 and -65
                }

                7 -> {
                    introduction = stringAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("introduction", "introduction",
                            reader)
                    mask0 = mask0 and -129
                }

                8 -> {
                    keywords = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "keywords", "search_tag", reader)
                    mask0 = mask0 and -257
                }

                9 -> {
                    description = stringAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("description", "description",
                            reader)
                    mask0 = mask0 and -513
                }

                10 -> {
                    scenario = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "scenario", "scenario", reader)
                    mask0 = mask0 and -1025
                }

                11 -> {
                    firstMessage = stringAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("firstMessage", "first_message",
                            reader)
                    mask0 = mask0 and -2049
                }

                12 -> {
                    chatExample = stringAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("chatExample", "chat_example",
                            reader)
                    mask0 = mask0 and -4097
                }

                13 -> {
                    cards = listOfNewCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cards", "card_list", reader)
                    mask0 = mask0 and -8193
                }

                14 -> {
                    createId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createId",
                            "create_id", reader)
                    mask0 = mask0 and -16385
                }

                15 -> {
                    botId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("botId",
                            "bot_id", reader)
                    mask0 = mask0 and -32769
                }

                16 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                    mask0 = mask0 and -65537
                }

                17 -> {
                    scenarioList = listOfScenarioItemAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("scenarioList", "scenario_list",
                            reader)
                    mask0 = mask0 and -131073
                }

                18 -> {
                    statusReply = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "statusReply", "statusReply", reader)
                    mask0 = mask0 and -262145
                }

                19 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "createTime", "create_time", reader)
                    mask0 = mask0 and -524289
                }

                -1 -> {
                    // selectName returned -1, so the key is not in options; both the name and its
                    // whole value, nested or not, are consumed so the loop resumes at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfff00000 has its low twenty bits clear, which happens only when all twenty keys were
        // read; a body lacking only create_time leaves bit 19 set, giving 0xfff80000, and takes
        // the else path.
        return if (mask0 == 0xfff00000.toInt()) {
            // Every cleared bit means its local was assigned from a non-null read, so these casts
            // do not fail here.
            @Suppress("UNCHECKED_CAST") RoleBean(
                    id = id,
                    nickName = nickName as String,
                    avatar = avatar as String,
                    gender = gender,
                    nsfw = nsfw,
                    public = public,
                    category = category,
                    introduction = introduction as String,
                    keywords = keywords as List<String>,
                    description = description as String,
                    scenario = scenario as String,
                    firstMessage = firstMessage as String,
                    chatExample = chatExample as String,
                    cards = cards as List<NewCard>,
                    createId = createId,
                    botId = botId,
                    status = status,
                    scenarioList = scenarioList as List<ScenarioItem>,
                    statusReply = statusReply as String,
                    createTime = createTime
                    )
        } else {
            // Reads the volatile field once so the null check and the later call see the same
            // reference.
            var localConstructor: Constructor<RoleBean>? = constructorRef
            if (localConstructor == null) {
                // Parameters are the twenty properties in declaration order, then an Int mask
                // telling which defaults to apply, then a DefaultConstructorMarker, which is the
                // signature Kotlin gives the constructor that fills in default arguments.
                localConstructor = RoleBean::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        List::class.java,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java
                        )
                constructorRef = localConstructor
            }
            // Locals for absent keys are passed with their placeholders; where the mask bit is
            // set, the constructor ignores that argument and uses the declared default. The marker
            // argument is null.
            localConstructor!!.newInstance(
                    id,
                    nickName,
                    avatar,
                    gender,
                    nsfw,
                    public,
                    category,
                    introduction,
                    keywords,
                    description,
                    scenario,
                    firstMessage,
                    chatExample,
                    cards,
                    createId,
                    botId,
                    status,
                    scenarioList,
                    statusReply,
                    createTime,
                    mask0,
                    null
                    )
        }
    }

    /**
     * Writes every property, including empty strings and lists, under the keys fromJson accepts,
     * so a written object reads back with mask 0xfff00000 and takes the direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: RoleBean?) {
        // Null is never written by this method; wrapping the adapter with nullSafe() handles a
        // null bean before this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("nick_name")
        stringAdapter.toJson(writer, value_.nickName)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)
        writer.name("nsfw")
        booleanAdapter.toJson(writer, value_.nsfw)
        writer.name("public")
        booleanAdapter.toJson(writer, value_.public)
        writer.name("category")
        intAdapter.toJson(writer, value_.category)
        writer.name("introduction")
        stringAdapter.toJson(writer, value_.introduction)
        writer.name("search_tag")
        listOfStringAdapter.toJson(writer, value_.keywords)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("scenario")
        stringAdapter.toJson(writer, value_.scenario)
        writer.name("first_message")
        stringAdapter.toJson(writer, value_.firstMessage)
        writer.name("chat_example")
        stringAdapter.toJson(writer, value_.chatExample)
        writer.name("card_list")
        listOfNewCardAdapter.toJson(writer, value_.cards)
        writer.name("create_id")
        intAdapter.toJson(writer, value_.createId)
        writer.name("bot_id")
        intAdapter.toJson(writer, value_.botId)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("scenario_list")
        listOfScenarioItemAdapter.toJson(writer, value_.scenarioList)
        // Unlike the other multi-word keys, this one is camelCase, matching the options entry at
        // index 18.
        writer.name("statusReply")
        stringAdapter.toJson(writer, value_.statusReply)
        writer.name("create_time")
        longAdapter.toJson(writer, value_.createTime)
        writer.endObject()
    }
}
