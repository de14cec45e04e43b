/*
 * Reads and writes CharacterCardData as a JSON object with the keys id, img_url, bot_id and
 * bot_info, using value adapters taken from the given Moshi. fromJson collects the four values and
 * records in an int mask whether bot_info appeared. It then builds the object either through the
 * primary constructor or through a reflected defaults constructor cached in constructorRef. id,
 * img_url and bot_id must be present and non-null.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON 与 CharacterCardData 的双向转换适配器。
 *
 * 字段：
 * - id: 角色卡 ID
 * - img_url: 角色卡图片地址
 * - bot_id: 角色 ID
 * - bot_info: 角色信息（可空）
 */
class CharacterCardDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CharacterCardData>() {

    /**
     * Key order matters: selectName returns a key's index here, which picks the branch in
     * fromJson, and -1 for any other key.
     */
    private val options = JsonReader.Options.of(
        "id",
        "img_url",
        "bot_id",
        "bot_info"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cardId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cardUrl")
    private val nullableCardBotAdapter: JsonAdapter<CardBot?> =
        moshi.adapter(CardBot::class.java, emptySet(), "botInfo")

    @Volatile
    private var constructorRef: Constructor<CharacterCardData>? = null

    override fun fromJson(reader: JsonReader): CharacterCardData {
        reader.beginObject()
        var cardId: Int? = null
        var cardUrl: String? = null
        var botId: Int? = null
        var botInfo: CardBot? = null
        // Only bit 3, for bot_info, is ever cleared; every bit left set tells the defaults
        // constructor to use that parameter's declared default.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cardId = intAdapter.fromJson(reader)
                    if (cardId == null) {
                        // An explicit JSON null fails here at once, while a key that never appears
                        // fails only after the loop.
                        throw Util.unexpectedNull("cardId", "id", reader)
                    }
                }
                1 -> {
                    cardUrl = stringAdapter.fromJson(reader)
                    if (cardUrl == null) {
                        throw Util.unexpectedNull("cardUrl", "img_url", reader)
                    }
                }
                2 -> {
                    botId = intAdapter.fromJson(reader)
                    if (botId == null) {
                        throw Util.unexpectedNull("botId", "bot_id", reader)
                    }
                }
                3 -> {
                    botInfo = nullableCardBotAdapter.fromJson(reader)
                    // Bit 3 is cleared even when the value is JSON null, so an explicit null
                    // counts as present.
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, nested ones included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 所有带默认值的字段均已出现时直接调用主构造函数
        if (mask == 0xFFFFFFF7.toInt()) {
            // Reached only when bot_info was read, e.g.
            // {"id":1,"img_url":"a","bot_id":2,"bot_info":null} leaves mask at 0xFFFFFFF7; each ?:
            // reports a required key that never appeared.
            return CharacterCardData(
                cardId = cardId ?: throw Util.missingProperty("cardId", "id", reader),
                cardUrl = cardUrl ?: throw Util.missingProperty("cardUrl", "img_url", reader),
                botId = botId ?: throw Util.missingProperty("botId", "bot_id", reader),
                botInfo = botInfo
            )
        }

        // Without bot_info, the synthetic constructor takes the four values plus the mask and a
        // marker parameter.
        val finalConstructor = constructorRef ?: CharacterCardData::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            CardBot::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Bit 3 is still set in mask here, so botInfo takes its declared default instead of the
        // null passed in.
        return finalConstructor.newInstance(
            cardId ?: throw Util.missingProperty("cardId", "id", reader),
            cardUrl ?: throw Util.missingProperty("cardUrl", "img_url", reader),
            botId ?: throw Util.missingProperty("botId", "bot_id", reader),
            botInfo,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CharacterCardData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.cardId)
        writer.name("img_url")
        stringAdapter.toJson(writer, value_.cardUrl)
        writer.name("bot_id")
        intAdapter.toJson(writer, value_.botId)
        writer.name("bot_info")
        // The bot_info key is passed to the writer even when botInfo is null, so the
        // nullable-typed adapter receives that null.
        nullableCardBotAdapter.toJson(writer, value_.botInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CharacterCardData)"
}
