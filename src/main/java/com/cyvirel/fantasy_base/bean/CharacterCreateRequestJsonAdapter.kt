/*
 * Converts a CharacterCreateRequest to and from a JSON object whose keys are snake_case. fromJson
 * reads keys in any order, matches each one against a fixed name table, and hands the value to one
 * of four delegate adapters. It records in a bitmask whether "id" appeared. It then builds the
 * object in one of two ways: it calls the primary constructor directly, or it calls a reflectively
 * found defaults constructor, which it caches. toJson writes all fourteen keys in a fixed order.
 * Every key except "id" is required, and a missing or null value throws.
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

class CharacterCreateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CharacterCreateRequest>() {

    override fun toString(): String = "GeneratedJsonAdapter(CharacterCreateRequest)"
    /**
     * selectName returns a position in this list, and the when branches 0 to 13 in fromJson depend
     * on that order, so adding or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "introduction", "description", "nsfw", "first_message", "avatar", "gender", "privacy", "chat_example", "scenario", "category", "search_tag", "card_list")

    /**
     * Boxed Integer adapter used only for id, the one field that accepts a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Shared by all nine String fields; it can still return null for a JSON null, so every caller
     * checks the result.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    /**
     * Primitive int adapter shared by nsfw, gender, privacy and category.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "nsfw")

    /**
     * Parameterized List<NewCard> type so each element is read by the NewCard adapter that Moshi
     * resolves.
     */
    private val listOfNewCardAdapter: JsonAdapter<List<NewCard>> = moshi.adapter<List<NewCard>>(Types.newParameterizedType(List::class.java, NewCard::class.java), emptySet(), "cardList")

    @Volatile
    private var constructorRef: Constructor<CharacterCreateRequest>? = null

    override fun fromJson(reader: JsonReader): CharacterCreateRequest {
        var id: Int? = null
        var name: String? = null
        var introduction: String? = null
        var description: String? = null
        var nsfw: Int? = null
        var firstMessage: String? = null
        var avatar: String? = null
        var gender: Int? = null
        var privacy: Int? = null
        var chatExample: String? = null
        var scenario: String? = null
        var category: Int? = null
        var searchTag: String? = null
        var cardList: List<NewCard>? = null
        // All bits start set; bit 0 stands for id and is cleared when the key is read, so a set
        // bit means "use the constructor default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    // Bit 0 is cleared even if the value was JSON null, so an explicit null
                    // reaches the object rather than the default.
                    mask0 = mask0 and 0x1.inv()
                }
                // A JSON null here fails at once with unexpectedNull; a key that never appears is
                // caught later by missingProperty.
                1 -> { name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader) }
                2 -> { introduction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("introduction", "introduction", reader) }
                3 -> { description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader) }
                4 -> { nsfw = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nsfw", "nsfw", reader) }
                5 -> { firstMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstMessage", "first_message", reader) }
                6 -> { avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader) }
                7 -> { gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender", reader) }
                8 -> { privacy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacy", "privacy", reader) }
                9 -> { chatExample = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatExample", "chat_example", reader) }
                10 -> { scenario = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenario", "scenario", reader) }
                11 -> { category = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader) }
                12 -> { searchTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchTag", "search_tag", reader) }
                13 -> { cardList = listOfNewCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardList", "card_list", reader) }
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Only -2 (-1 with bit 0 cleared) means id was present, so every argument is known and the
        // ordinary constructor can be called.
        if (mask0 == -2) {
            return CharacterCreateRequest(
                id = id,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                introduction = introduction ?: throw Util.missingProperty("introduction", "introduction", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                nsfw = nsfw ?: throw Util.missingProperty("nsfw", "nsfw", reader),
                firstMessage = firstMessage ?: throw Util.missingProperty("firstMessage", "first_message", reader),
                avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
                gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
                privacy = privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
                chatExample = chatExample ?: throw Util.missingProperty("chatExample", "chat_example", reader),
                scenario = scenario ?: throw Util.missingProperty("scenario", "scenario", reader),
                category = category ?: throw Util.missingProperty("category", "category", reader),
                searchTag = searchTag ?: throw Util.missingProperty("searchTag", "search_tag", reader),
                cardList = cardList ?: throw Util.missingProperty("cardList", "card_list", reader),
            )
        } else {
            // When id was absent, the synthetic constructor takes the fourteen fields, then an int
            // mask, then a DefaultConstructorMarker; its types must match the declared ones
            // exactly or the lookup throws NoSuchMethodException.
            val ctor = constructorRef
                ?: CharacterCreateRequest::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java, List::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also { constructorRef = it }
            // id is passed as null only as a placeholder, and mask0 (-1, bit 0 set) tells the
            // constructor to replace it with its default; the required fields are still checked
            // first, so a missing one throws before reflection runs.
            return ctor.newInstance(
                id,
                name ?: throw Util.missingProperty("name", "name", reader),
                introduction ?: throw Util.missingProperty("introduction", "introduction", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                nsfw ?: throw Util.missingProperty("nsfw", "nsfw", reader),
                firstMessage ?: throw Util.missingProperty("firstMessage", "first_message", reader),
                avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
                gender ?: throw Util.missingProperty("gender", "gender", reader),
                privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
                chatExample ?: throw Util.missingProperty("chatExample", "chat_example", reader),
                scenario ?: throw Util.missingProperty("scenario", "scenario", reader),
                category ?: throw Util.missingProperty("category", "category", reader),
                searchTag ?: throw Util.missingProperty("searchTag", "search_tag", reader),
                cardList ?: throw Util.missingProperty("cardList", "card_list", reader),
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property, with no defaults skipped, so a value read with a defaulted id comes
     * back out with that id.
     */
    override fun toJson(writer: JsonWriter, value_: CharacterCreateRequest?) {
        if (value_ == null) {
            // This adapter rejects a null root value; wrapping it with nullSafe() turns a null
            // into a JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // A null id is passed to the writer as a null value, so whether the key shows up depends
        // on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("name")
        // The key names here must match the options table so that output can be read back by
        // fromJson.
        stringAdapter.toJson(writer, value_.name)
        writer.name("introduction")
        stringAdapter.toJson(writer, value_.introduction)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("nsfw")
        intAdapter.toJson(writer, value_.nsfw)
        writer.name("first_message")
        stringAdapter.toJson(writer, value_.firstMessage)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)
        writer.name("privacy")
        intAdapter.toJson(writer, value_.privacy)
        writer.name("chat_example")
        stringAdapter.toJson(writer, value_.chatExample)
        writer.name("scenario")
        stringAdapter.toJson(writer, value_.scenario)
        writer.name("category")
        intAdapter.toJson(writer, value_.category)
        writer.name("search_tag")
        stringAdapter.toJson(writer, value_.searchTag)
        writer.name("card_list")
        // The list is written through the same element adapter used for reading, so each card
        // round-trips symmetrically.
        listOfNewCardAdapter.toJson(writer, value_.cardList)
        // Closes the object opened at the start; every beginObject needs a matching endObject or
        // the writer is left in an invalid nesting state.
        writer.endObject()
    }
}
