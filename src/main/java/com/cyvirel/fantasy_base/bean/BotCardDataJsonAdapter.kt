/*
 * Reads and writes BotCardData with Moshi. fromJson walks the object's keys, hands each value to
 * the CardBot adapter or the CardItem-list adapter, and clears a bit in a mask for each key it
 * sees. That mask then chooses between the plain constructor and the reflective defaults
 * constructor, whose lookup is cached. toJson always writes both keys.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BotCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<BotCardData>() {

    /**
     * Cached after the first lookup and volatile so other threads see it; if two threads race,
     * each just repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BotCardData>? = null

    /**
     * The index order here must match the when branches in fromJson: 0 is bot_info and 1 is
     * card_list.
     */
    private val options = JsonReader.Options.of(
        "bot_info", "card_list"
    )

    private val cardBotAdapter: JsonAdapter<CardBot> =
        moshi.adapter(CardBot::class.java, emptySet(), "bot")

    private val listOfCardItemAdapter: JsonAdapter<List<CardItem>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CardItem::class.java
        ), emptySet(), "cardList"
    )

    override fun toString(): String = "GeneratedJsonAdapter(BotCardData)"

    override fun fromJson(reader: JsonReader): BotCardData {
        reader.beginObject()
        var bot: CardBot? = null
        var cardList: List<CardItem>? = null
        // Each set bit marks a property absent from the JSON, to be filled with its default value
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of falling back to the default.
                    bot = cardBotAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bot", "bot_info", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    cardList = listOfCardItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cardList", "card_list", reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // Unknown keys are skipped, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, so this path runs only when both keys came. If only
        // card_list came, mask is -3, and the constructor below fills bot with its default.
        if (mask == -4) {
            return BotCardData(
                bot = bot as CardBot,
                cardList = cardList as List<CardItem>
            )
        }
        // Missing properties: go through the synthetic defaults constructor
        val constructor = this.constructorRef
            ?: BotCardData::class.java.getDeclaredConstructor(
                CardBot::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return constructor.newInstance(bot, cardList, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: BotCardData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable " +
                        "values."
            )
        }
        writer.beginObject()
        writer.name("bot_info")
        cardBotAdapter.toJson(writer, value.bot)
        writer.name("card_list")
        listOfCardItemAdapter.toJson(writer, value.cardList)
        writer.endObject()
    }
}
