/*
 * Maps LocaleMessage to and from a JSON object with eleven named fields, using one Int, one String
 * and one Boolean adapter taken from the Moshi instance. fromJson fills nullable locals as names
 * arrive in any order, then builds the message, so absent names get defaults. toJson always writes
 * every field, so its output reads back into an equal message.
 */
package com.cyvirel.fantasy_base.dao.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocaleMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocaleMessage>() {
  /**
   * selectName returns a position in this list, so the order here must match the indices in the
   * when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "card_id", "bot_id",
      "question", "reply", "type", "unlock", "point", "intimacy_value", "surplus", "scenario_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "question")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "unlock")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LocaleMessage").append(')') }

  /**
   * Locals start as null so that a name which never appears can be told apart from one that was
   * read; it is replaced by its default at the end.
   */
  override fun fromJson(reader: JsonReader): LocaleMessage {
    var id: Int? = null
    var cardId: Int? = null
    var botId: Int? = null
    var question: String? = null
    var reply: String? = null
    var type: Int? = null
    var unlock: Boolean? = null
    var point: Int? = null
    var intimacy: Int? = null
    var surplus: Int? = null
    var scenarioId: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any known name throws, naming both the property and the JSON key; it
        // never takes the default.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> cardId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId",
            "card_id", reader)
        2 -> botId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("botId", "bot_id",
            reader)
        3 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
            "question", reader)
        // intimacy_value fills the intimacy property further down.
        4 -> reply = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reply",
            "reply", reader)
        5 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        6 -> unlock = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlock",
            "unlock", reader)
        7 -> point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "point",
            reader)
        8 -> intimacy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intimacy",
            "intimacy_value", reader)
        9 -> surplus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surplus",
            "surplus", reader)
        10 -> scenarioId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioId",
            "scenario_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed: the name and its value must both be consumed so that the next
          // hasNext and selectName read the following pair.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":5,"type":1} yields id 5 and type 1, with question and reply empty,
    // unlock false and every other number 0.
    return LocaleMessage(
        id = id ?: 0,
        cardId = cardId ?: 0,
        botId = botId ?: 0,
        question = question ?: "",
        reply = reply ?: "",
        type = type ?: 0,
        unlock = unlock ?: false,
        point = point ?: 0,
        intimacy = intimacy ?: 0,
        surplus = surplus ?: 0,
        scenarioId = scenarioId ?: 0
    )
  }

  override fun toJson(writer: JsonWriter, value: LocaleMessage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("card_id")
    intAdapter.toJson(writer, value.cardId)
    writer.name("bot_id")
    intAdapter.toJson(writer, value.botId)
    writer.name("question")
    stringAdapter.toJson(writer, value.question)
    // Written under "reply" so it matches the key that fromJson reads into reply.
    writer.name("reply")
    stringAdapter.toJson(writer, value.reply)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("unlock")
    booleanAdapter.toJson(writer, value.unlock)
    writer.name("point")
    intAdapter.toJson(writer, value.point)
    writer.name("intimacy_value")
    intAdapter.toJson(writer, value.intimacy)
    writer.name("surplus")
    intAdapter.toJson(writer, value.surplus)
    writer.name("scenario_id")
    intAdapter.toJson(writer, value.scenarioId)
    writer.endObject()
  }
}
