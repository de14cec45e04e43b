/*
 * Converts ScenarioItem to and from JSON under the keys first_message, scenario, scenario_id and
 * sort. fromJson reads the object once and records in a bit mask which of the four keys appeared.
 * It then calls the constructor directly when all four were present, or else a cached reflective
 * constructor that applies ScenarioItem's defaults for the missing ones. toJson writes all four
 * keys in a fixed order.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ScenarioItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScenarioItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("first_message", "scenario",
      "scenario_id", "sort")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstMessage")

  /**
   * This adapter accepts and writes JSON null, so scenario_id and sort may be null while the two
   * strings may not.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "scenarioId")

  @Volatile
  private var constructorRef: Constructor<ScenarioItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ScenarioItem)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ScenarioItem {
    var firstMessage: String? = null
    var scenario: String? = null
    var scenarioId: Int? = null
    var sort: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Null for either string field throws, and only an absent key falls back to the
          // empty-string default.
          firstMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstMessage",
               "first_message", reader)

          // $mask is inverted
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          scenario = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenario",
              "scenario", reader)

          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // An explicit null is stored as null and counts as present, so it replaces the default
          // -1 rather than keeping it.
          scenarioId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          sort = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
      }
    }
    reader.endObject()
    // -16 is 0xFFFFFFF0, whose low four bits are clear, which means every key appeared. For
    // example, {"scenario":"x"} leaves mask0 = -3, so the reflective path gives firstMessage "",
    // scenarioId -1 and sort 0.
    if (mask0 == -16) {
      // All parameters with defaults are set, invoke the constructor directly
      return ScenarioItem(
          firstMessage = firstMessage as String,
          scenario = scenario as String,
          scenarioId = scenarioId,
          sort = sort
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<ScenarioItem> = this.constructorRef ?:
          ScenarioItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // mask0 marks the missing parameters for their defaults, and the trailing null fills the
      // constructor marker.
      return localConstructor.newInstance(
          firstMessage,
          scenario,
          scenarioId,
          sort,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ScenarioItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_message")
    stringAdapter.toJson(writer, value_.firstMessage)
    writer.name("scenario")
    stringAdapter.toJson(writer, value_.scenario)
    writer.name("scenario_id")
    nullableIntAdapter.toJson(writer, value_.scenarioId)
    writer.name("sort")
    nullableIntAdapter.toJson(writer, value_.sort)
    writer.endObject()
  }
}
