/*
 * Converts JsonParsingRule to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object's names and matches each against a fixed option table by index. It hands each
 * value to an Int or String adapter, fetched once from the Moshi instance when the adapter is
 * built. Unknown names are skipped, and toJson always writes type, then key.
 */
package com.cyvirel.fantasy_base.dao.msg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JsonParsingRuleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JsonParsingRule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "key")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("JsonParsingRule").append(')') }

  override fun fromJson(reader: JsonReader): JsonParsingRule {
    var type: Int? = null
    var key: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A name that is present but holds null throws here; only a name that is absent falls back
        // to the defaults applied below.
        0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JsonParsingRule(
        type = type ?: 0,
        key = key ?: ""
    )
  }

  override fun toJson(writer: JsonWriter, value: JsonParsingRule?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.endObject()
  }
}
