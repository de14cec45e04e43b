/*
 * Converts between JSON objects with snake_case keys and ChatMsgListBean values using Moshi,
 * holding per-type delegate adapters that it looks up once from the Moshi passed in. fromJson
 * streams the object and matches each key against a fixed name table. A key's position in that
 * table picks both its property slot and a bit in one of two 32-bit presence masks, and a JSON
 * null is rejected for every property except chat_model, user_info and tag_list. Once the object
 * closes, a fully populated read goes straight to the primary constructor. Any gap instead sends
 * the values and masks to ChatMsgListBean's default-filling constructor, which is found by
 * reflection on first use and cached. toJson writes every property back under the same keys, in
 * the same order as the name table.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * The only state that changes after construction is constructorRef; the name table and every
 * delegate adapter are fixed once the Moshi lookups below finish.
 */
class ChatMsgListBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatMsgListBean>() {
    /**
     * A name's position in this table is the contract with fromJson. selectName returns the index,
     * the when branches are keyed on it, and index i clears bit i of mask0 for 0 to 31 or bit i−32
     * of mask1 for 32 to 53. Inserting or reordering a name therefore means renumbering branches
     * and mask constants, and the 54 entries must line up with the 54 constructor parameters in
     * the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ai_type",
        "app_id", "app_name", "avatar", "avatar_detail", "background_img", "bot_id",
        "brainwash_template_id", "c_time", "card_num", "category", "chat_dec", "chat_example",
        "chat_gender", "chat_model", "chat_name", "chat_num", "click_num", "collect_num",
        "cover_image", "description", "draft_id", "first_message", "gender", "id", "intimacy_value",
        "is_collect", "is_translate", "is_vip", "last_chat_id", "last_reply", "last_reply_time",
        "last_reply_time_int", "min_chat_num", "name", "personality", "point", "pro_point",
        "really_collect_num", "role", "scenario", "score", "search_tag", "show_id", "sort", "star",
        "status", "tag_id_string", "type", "u_time", "unread_num", "user_id", "user_info",
        "tag_list")

    /**
     * One Int delegate serves every Int property; the trailing name only labels errors if Moshi
     * cannot supply an adapter, so it does not tie the adapter to aiType alone, and the same holds
     * for the other delegates.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "aiType")

    /**
     * Shared by every non-null String property; a JSON null coming out of it is turned into an
     * error at each call site, not inside the delegate.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "appName")

    /**
     * Used for avatar and cover_image, whose call sites throw when the delegate yields null.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "avatar")

    /**
     * Same Map<String, String> type as the adapter above, but used for chat_model and user_info,
     * whose results are stored without a null check, so a JSON null there becomes a null property.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "chatModel")

    /**
     * is_collect is the only Boolean property; is_translate and is_vip are read as Int.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isCollect")

    /**
     * Decodes tag_list as a list of string-to-string maps, keeping a JSON null as null.
     */
    private val nullableListOfMapOfStringStringAdapter: JsonAdapter<List<Map<String, String>>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)),
            emptySet(), "tagList")

    @Volatile
    private var constructorRef: Constructor<ChatMsgListBean>? = null

    /**
     * Produces "GeneratedJsonAdapter(ChatMsgListBean)"; 37 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("ChatMsgListBean").append(')') }

    /**
     * Reads one JSON object and returns a new ChatMsgListBean, never null. Errors from the reader
     * on malformed input, from the delegates, or from unexpectedNull for a null non-nullable value
     * all propagate to the caller.
     */
    override fun fromJson(reader: JsonReader): ChatMsgListBean {
        // Int and Boolean slots start at 0 or false rather than null because the reflective
        // constructor takes primitive int and boolean parameters, and unboxing a null there would
        // fail. When a key is missing, its mask bit stays set and the constructor ignores the
        // value passed in that slot, using the property's default instead.
        var aiType: Int? = 0
        var appId: Int? = 0
        var appName: String? = null
        var avatar: Map<String, String>? = null
        var avatarDetail: String? = null
        var backgroundImg: String? = null
        var botId: Int? = 0
        var brainwashTemplateId: Int? = 0
        var cTime: String? = null
        var cardNum: Int? = 0
        var category: Int? = 0
        var chatDec: String? = null
        var chatExample: String? = null
        var chatGender: Int? = 0
        var chatModel: Map<String, String>? = null
        var chatName: String? = null
        var chatNum: Int? = 0
        var clickNum: Int? = 0
        var collectNum: Int? = 0
        var coverImage: Map<String, String>? = null
        var description: String? = null
        var draftId: Int? = 0
        var firstMessage: String? = null
        var gender: Int? = 0
        var id: Int? = 0
        var intimacyValue: Int? = 0
        var isCollect: Boolean? = false
        var isTranslate: Int? = 0
        var isVip: Int? = 0
        var lastChatId: Int? = 0
        var lastReply: String? = null
        var lastReplyTime: String? = null
        var lastReplyTimeInt: Int? = 0
        var minChatNum: Int? = 0
        var name: String? = null
        var personality: String? = null
        var point: Int? = 0
        var proPoint: Int? = 0
        var reallyCollectNum: Int? = 0
        var role: String? = null
        var scenario: String? = null
        var score: Int? = 0
        var searchTag: String? = null
        var showId: Int? = 0
        var sort: Int? = 0
        var star: Int? = 0
        var status: Int? = 0
        var tagIdString: String? = null
        var type: Int? = 0
        var uTime: String? = null
        var unreadNum: Int? = 0
        var userId: Int? = 0
        var userInfo: Map<String, String>? = null
        var tagList: List<Map<String, String>>? = null
        // A cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        // mask1 tracks indices 32 to 53 in its low 22 bits; its top ten bits never change from the
        // initial -1, which is why the complete-read test compares it with -4194304 rather than 0.
        var mask1 = -1
        // The reader must sit on an object; any other token makes beginObject throw.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching key and returns its table index, or returns -1 and
            // leaves an unknown key unread.
            when (reader.selectName(options)) {
                -1 -> {
                    // Because selectName left the unknown key in place, skipName must consume it
                    // before skipValue discards the whole value, however nested, so the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-nullable property raises a JsonDataException naming
                    // both the Kotlin property and the JSON key. A repeated key simply overwrites
                    // the earlier value, so the last occurrence wins.
                    aiType = intAdapter.fromJson(reader) ?: throw unexpectedNull("aiType",
                        "ai_type", reader)
                    // Each constant is the bitwise NOT of one bit: -2 is ~1, clearing bit 0 for
                    // ai_type. Likewise index 3 (avatar) uses -9, which is ~8, clearing bit 3.
                    // Clearing the same bit again for a duplicate key changes nothing.
                    mask0 = mask0 and -2
                }
                1 -> {
                    appId = intAdapter.fromJson(reader) ?: throw unexpectedNull("appId", "app_id",
                        reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    appName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("appName",
                        "app_name", reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    avatar = mapOfStringStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "avatar", "avatar", reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    avatarDetail = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "avatarDetail", "avatar_detail", reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    backgroundImg = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "backgroundImg", "background_img", reader)
                    mask0 = mask0 and -33
                }
                6 -> {
                    botId = intAdapter.fromJson(reader) ?: throw unexpectedNull("botId", "bot_id",
                        reader)
                    mask0 = mask0 and -65
                }
                7 -> {
                    brainwashTemplateId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "brainwashTemplateId", "brainwash_template_id", reader)
                    mask0 = mask0 and -129
                }
                8 -> {
                    cTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("cTime", "c_time",
                        reader)
                    mask0 = mask0 and -257
                }
                9 -> {
                    cardNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("cardNum",
                        "card_num", reader)
                    mask0 = mask0 and -513
                }
                10 -> {
                    category = intAdapter.fromJson(reader) ?: throw unexpectedNull("category",
                        "category", reader)
                    mask0 = mask0 and -1025
                }
                11 -> {
                    chatDec = stringAdapter.fromJson(reader) ?: throw unexpectedNull("chatDec",
                        "chat_dec", reader)
                    mask0 = mask0 and -2049
                }
                12 -> {
                    chatExample = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "chatExample", "chat_example", reader)
                    mask0 = mask0 and -4097
                }
                13 -> {
                    chatGender = intAdapter.fromJson(reader) ?: throw unexpectedNull("chatGender",
                        "chat_gender", reader)
                    mask0 = mask0 and -8193
                }
                14 -> {
                    // No null check here: chat_model may be JSON null and its bit is still
                    // cleared, so an explicit null replaces whatever default the property declares
                    // rather than leaving that default in place.
                    chatModel = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and -16385
                }
                15 -> {
                    chatName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("chatName",
                        "chat_name", reader)
                    mask0 = mask0 and -32769
                }
                16 -> {
                    chatNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("chatNum",
                        "chat_num", reader)
                    mask0 = mask0 and -65537
                }
                17 -> {
                    clickNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("clickNum",
                        "click_num", reader)
                    mask0 = mask0 and -131073
                }
                18 -> {
                    collectNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("collectNum",
                        "collect_num", reader)
                    mask0 = mask0 and -262145
                }
                19 -> {
                    coverImage = mapOfStringStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "coverImage", "cover_image", reader)
                    mask0 = mask0 and -524289
                }
                20 -> {
                    description = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "description", "description", reader)
                    mask0 = mask0 and -1048577
                }
                21 -> {
                    draftId = intAdapter.fromJson(reader) ?: throw unexpectedNull("draftId",
                        "draft_id", reader)
                    mask0 = mask0 and -2097153
                }
                22 -> {
                    firstMessage = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "firstMessage", "first_message", reader)
                    mask0 = mask0 and -4194305
                }
                23 -> {
                    gender = intAdapter.fromJson(reader) ?: throw unexpectedNull("gender", "gender",
                        reader)
                    mask0 = mask0 and -8388609
                }
                24 -> {
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                    mask0 = mask0 and -16777217
                }
                25 -> {
                    intimacyValue = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "intimacyValue", "intimacy_value", reader)
                    mask0 = mask0 and -33554433
                }
                26 -> {
                    // is_collect goes through the Boolean delegate, so a JSON number here fails
                    // inside the delegate rather than being coerced.
                    isCollect = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isCollect",
                        "is_collect", reader)
                    mask0 = mask0 and -67108865
                }
                27 -> {
                    isTranslate = intAdapter.fromJson(reader) ?: throw unexpectedNull("isTranslate",
                        "is_translate", reader)
                    mask0 = mask0 and -134217729
                }
                28 -> {
                    isVip = intAdapter.fromJson(reader) ?: throw unexpectedNull("isVip", "is_vip",
                        reader)
                    mask0 = mask0 and -268435457
                }
                29 -> {
                    lastChatId = intAdapter.fromJson(reader) ?: throw unexpectedNull("lastChatId",
                        "last_chat_id", reader)
                    mask0 = mask0 and -536870913
                }
                30 -> {
                    lastReply = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "lastReply", "last_reply", reader)
                    mask0 = mask0 and -1073741825
                }
                31 -> {
                    lastReplyTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "lastReplyTime", "last_reply_time", reader)
                    // Bit 31 is the sign bit, so its NOT is written as 0x7fffffff; once all 32
                    // keys tracked by mask0 have been read, mask0 is exactly 0.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    lastReplyTimeInt = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "lastReplyTimeInt", "last_reply_time_int", reader)
                    // Index 32 starts over at bit 0 of the second mask.
                    mask1 = mask1 and -2
                }
                33 -> {
                    minChatNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("minChatNum",
                        "min_chat_num", reader)
                    mask1 = mask1 and -3
                }
                34 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                        reader)
                    mask1 = mask1 and -5
                }
                35 -> {
                    personality = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "personality", "personality", reader)
                    mask1 = mask1 and -9
                }
                36 -> {
                    point = intAdapter.fromJson(reader) ?: throw unexpectedNull("point", "point",
                        reader)
                    mask1 = mask1 and -17
                }
                37 -> {
                    proPoint = intAdapter.fromJson(reader) ?: throw unexpectedNull("proPoint",
                        "pro_point", reader)
                    mask1 = mask1 and -33
                }
                38 -> {
                    reallyCollectNum = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "reallyCollectNum", "really_collect_num", reader)
                    mask1 = mask1 and -65
                }
                39 -> {
                    role = stringAdapter.fromJson(reader) ?: throw unexpectedNull("role", "role",
                        reader)
                    mask1 = mask1 and -129
                }
                40 -> {
                    scenario = stringAdapter.fromJson(reader) ?: throw unexpectedNull("scenario",
                        "scenario", reader)
                    mask1 = mask1 and -257
                }
                41 -> {
                    score = intAdapter.fromJson(reader) ?: throw unexpectedNull("score", "score",
                        reader)
                    mask1 = mask1 and -513
                }
                42 -> {
                    searchTag = stringAdapter.fromJson(reader) ?: throw unexpectedNull("searchTag",
                        "search_tag", reader)
                    mask1 = mask1 and -1025
                }
                43 -> {
                    showId = intAdapter.fromJson(reader) ?: throw unexpectedNull("showId",
                        "show_id", reader)
                    mask1 = mask1 and -2049
                }
                44 -> {
                    sort = intAdapter.fromJson(reader) ?: throw unexpectedNull("sort", "sort",
                        reader)
                    mask1 = mask1 and -4097
                }
                45 -> {
                    star = intAdapter.fromJson(reader) ?: throw unexpectedNull("star", "star",
                        reader)
                    mask1 = mask1 and -8193
                }
                46 -> {
                    status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
                        reader)
                    mask1 = mask1 and -16385
                }
                47 -> {
                    tagIdString = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "tagIdString", "tag_id_string", reader)
                    mask1 = mask1 and -32769
                }
                48 -> {
                    type = intAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                    mask1 = mask1 and -65537
                }
                49 -> {
                    uTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uTime",
                        "u_time", reader)
                    mask1 = mask1 and -131073
                }
                50 -> {
                    unreadNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("unreadNum",
                        "unread_num", reader)
                    mask1 = mask1 and -262145
                }
                51 -> {
                    userId = intAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id",
                        reader)
                    mask1 = mask1 and -524289
                }
                52 -> {
                    // Accepts JSON null like chat_model, so a present-but-null user_info still
                    // counts as present.
                    userInfo = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask1 = mask1 and -1048577
                }
                53 -> {
                    // The last index, 53, clears bit 21 of mask1; with bits 0 to 21 all cleared,
                    // mask1 equals -4194304.
                    tagList = nullableListOfMapOfStringStringAdapter.fromJson(reader)
                    mask1 = mask1 and -2097153
                }
            }
        }
        // Consumes the closing brace, so construction only starts after the whole object has been
        // read.
        reader.endObject()
        // All properties present: call the primary constructor directly.
        if (mask0 == 0 && mask1 == -4194304) {
            // The test above means all 54 keys appeared, so each non-null local was assigned by a
            // read that rejected null, and these !! operators and casts cannot fail. For example,
            // a payload lacking only tag_list leaves bit 21 of mask1 set, giving -2097152 instead
            // of -4194304. That payload takes the reflective branch even though tagList is
            // nullable.
            return ChatMsgListBean(
                aiType = aiType!!,
                appId = appId!!,
                appName = appName as String,
                avatar = avatar as Map<String, String>,
                avatarDetail = avatarDetail as String,
                backgroundImg = backgroundImg as String,
                botId = botId!!,
                brainwashTemplateId = brainwashTemplateId!!,
                cTime = cTime as String,
                cardNum = cardNum!!,
                category = category!!,
                chatDec = chatDec as String,
                chatExample = chatExample as String,
                chatGender = chatGender!!,
                chatModel = chatModel,
                chatName = chatName as String,
                chatNum = chatNum!!,
                clickNum = clickNum!!,
                collectNum = collectNum!!,
                coverImage = coverImage as Map<String, String>,
                description = description as String,
                draftId = draftId!!,
                firstMessage = firstMessage as String,
                gender = gender!!,
                id = id!!,
                intimacyValue = intimacyValue!!,
                isCollect = isCollect!!,
                isTranslate = isTranslate!!,
                isVip = isVip!!,
                lastChatId = lastChatId!!,
                lastReply = lastReply as String,
                lastReplyTime = lastReplyTime as String,
                lastReplyTimeInt = lastReplyTimeInt!!,
                minChatNum = minChatNum!!,
                name = name as String,
                personality = personality as String,
                point = point!!,
                proPoint = proPoint!!,
                reallyCollectNum = reallyCollectNum!!,
                role = role as String,
                scenario = scenario as String,
                score = score!!,
                searchTag = searchTag as String,
                showId = showId!!,
                sort = sort!!,
                star = star!!,
                status = status!!,
                tagIdString = tagIdString as String,
                type = type!!,
                uTime = uTime as String,
                unreadNum = unreadNum!!,
                userId = userId!!,
                userInfo = userInfo,
                tagList = tagList
            )
        } else {
            // Some properties were absent: use the synthetic constructor that fills in defaults.
            var localConstructor = constructorRef
            // The constructor is resolved only on the first incomplete read and reused for every
            // later one.
            if (localConstructor == null) {
                // This list must mirror ChatMsgListBean's constructor: the 54 property types in
                // table order, using primitive int and boolean where the property is a non-null
                // Int or Boolean. After them come two int masks, one per 32 parameters, and the
                // default-constructor marker type. If the bean's constructor changes and this list
                // does not follow, the lookup throws NoSuchMethodException.
                localConstructor = ChatMsgListBean::class.java.getDeclaredConstructor(
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Map::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Map::class.java,
                    String::class.java,
                    Integer.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    java.lang.Boolean.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Map::class.java,
                    List::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                // The constructor is stored only after a successful lookup, so a failed lookup
                // caches nothing and the next incomplete read tries again.
                this.constructorRef = localConstructor
            }
            // Passes the 54 values followed by both masks. For each set bit the constructor
            // substitutes the property's default; for each cleared bit it uses the value read. The
            // trailing null fills the marker parameter. An exception thrown inside the constructor
            // arrives wrapped in InvocationTargetException, as with any reflective call.
            return localConstructor.newInstance(
                aiType,
                appId,
                appName,
                avatar,
                avatarDetail,
                backgroundImg,
                botId,
                brainwashTemplateId,
                cTime,
                cardNum,
                category,
                chatDec,
                chatExample,
                chatGender,
                chatModel,
                chatName,
                chatNum,
                clickNum,
                collectNum,
                coverImage,
                description,
                draftId,
                firstMessage,
                gender,
                id,
                intimacyValue,
                isCollect,
                isTranslate,
                isVip,
                lastChatId,
                lastReply,
                lastReplyTime,
                lastReplyTimeInt,
                minChatNum,
                name,
                personality,
                point,
                proPoint,
                reallyCollectNum,
                role,
                scenario,
                score,
                searchTag,
                showId,
                sort,
                star,
                status,
                tagIdString,
                type,
                uTime,
                unreadNum,
                userId,
                userInfo,
                tagList,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes the bean as one JSON object through the same delegates fromJson uses, so each
     * property is encoded the way the matching read expects.
     */
    override fun toJson(writer: JsonWriter, value_: ChatMsgListBean?) {
        // A null bean is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options table.
        writer.beginObject()
        writer.name("ai_type")
        intAdapter.toJson(writer, value_.aiType)
        writer.name("app_id")
        intAdapter.toJson(writer, value_.appId)
        writer.name("app_name")
        stringAdapter.toJson(writer, value_.appName)
        writer.name("avatar")
        // avatar and cover_image use the non-null map delegate, matching the non-null reads in
        // fromJson.
        mapOfStringStringAdapter.toJson(writer, value_.avatar)
        writer.name("avatar_detail")
        stringAdapter.toJson(writer, value_.avatarDetail)
        writer.name("background_img")
        stringAdapter.toJson(writer, value_.backgroundImg)
        writer.name("bot_id")
        intAdapter.toJson(writer, value_.botId)
        writer.name("brainwash_template_id")
        intAdapter.toJson(writer, value_.brainwashTemplateId)
        writer.name("c_time")
        stringAdapter.toJson(writer, value_.cTime)
        writer.name("card_num")
        intAdapter.toJson(writer, value_.cardNum)
        writer.name("category")
        intAdapter.toJson(writer, value_.category)
        writer.name("chat_dec")
        stringAdapter.toJson(writer, value_.chatDec)
        writer.name("chat_example")
        stringAdapter.toJson(writer, value_.chatExample)
        writer.name("chat_gender")
        intAdapter.toJson(writer, value_.chatGender)
        writer.name("chat_model")
        // chatModel may be null, so it is handed to the nullable delegate rather than to the one
        // used for avatar.
        nullableMapOfStringStringAdapter.toJson(writer, value_.chatModel)
        writer.name("chat_name")
        stringAdapter.toJson(writer, value_.chatName)
        writer.name("chat_num")
        intAdapter.toJson(writer, value_.chatNum)
        writer.name("click_num")
        intAdapter.toJson(writer, value_.clickNum)
        writer.name("collect_num")
        intAdapter.toJson(writer, value_.collectNum)
        writer.name("cover_image")
        mapOfStringStringAdapter.toJson(writer, value_.coverImage)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("draft_id")
        intAdapter.toJson(writer, value_.draftId)
        writer.name("first_message")
        stringAdapter.toJson(writer, value_.firstMessage)
        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("intimacy_value")
        intAdapter.toJson(writer, value_.intimacyValue)
        writer.name("is_collect")
        booleanAdapter.toJson(writer, value_.isCollect)
        writer.name("is_translate")
        intAdapter.toJson(writer, value_.isTranslate)
        writer.name("is_vip")
        intAdapter.toJson(writer, value_.isVip)
        writer.name("last_chat_id")
        intAdapter.toJson(writer, value_.lastChatId)
        writer.name("last_reply")
        stringAdapter.toJson(writer, value_.lastReply)
        writer.name("last_reply_time")
        stringAdapter.toJson(writer, value_.lastReplyTime)
        writer.name("last_reply_time_int")
        intAdapter.toJson(writer, value_.lastReplyTimeInt)
        writer.name("min_chat_num")
        intAdapter.toJson(writer, value_.minChatNum)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("personality")
        stringAdapter.toJson(writer, value_.personality)
        writer.name("point")
        intAdapter.toJson(writer, value_.point)
        writer.name("pro_point")
        intAdapter.toJson(writer, value_.proPoint)
        writer.name("really_collect_num")
        intAdapter.toJson(writer, value_.reallyCollectNum)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.name("scenario")
        stringAdapter.toJson(writer, value_.scenario)
        writer.name("score")
        intAdapter.toJson(writer, value_.score)
        writer.name("search_tag")
        stringAdapter.toJson(writer, value_.searchTag)
        writer.name("show_id")
        intAdapter.toJson(writer, value_.showId)
        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)
        writer.name("star")
        intAdapter.toJson(writer, value_.star)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("tag_id_string")
        stringAdapter.toJson(writer, value_.tagIdString)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("u_time")
        stringAdapter.toJson(writer, value_.uTime)
        writer.name("unread_num")
        intAdapter.toJson(writer, value_.unreadNum)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("user_info")
        nullableMapOfStringStringAdapter.toJson(writer, value_.userInfo)
        writer.name("tag_list")
        // tagList, like userInfo, may be null and is passed to its nullable delegate unchanged
        // before the object is closed.
        nullableListOfMapOfStringStringAdapter.toJson(writer, value_.tagList)
        writer.endObject()
    }
}
