/*
 * Reads and writes ScenarioResponse as a JSON object whose only known key, scenario_list, is
 * decoded element by element through the adapter Moshi resolves for List<ScenarioList>. Unknown
 * keys are skipped. A one-bit mask records whether the list key appeared, so the right constructor
 * is chosen.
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
 * JsonAdapter for [ScenarioResponse]
 */
class ScenarioResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ScenarioResponse>() {
  /**
   * Mapping of JSON reader keys used by [ScenarioResponse].
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scenario_list")

  private val nullableListOfScenarioListAdapter: JsonAdapter<List<ScenarioList>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, ScenarioList::class.java),
      emptySet(), "list")

  // Lazily looked-up default-arguments constructor, cached after first use.
  @Volatile
  private var constructorRef: Constructor<ScenarioResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ScenarioResponse)"

  override fun fromJson(reader: JsonReader): ScenarioResponse {
    reader.beginObject()
    var list: List<ScenarioList>? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          list = nullableListOfScenarioListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // Bit 0 cleared means scenario_list was present, even as null, so the value is passed through
    // unchanged; an explicit null therefore gives a null list, not an empty one.
    if (mask0 == 0xfffffffe.toInt()) {
      return ScenarioResponse(
          list = list
      )
    } else {
      // When the key is missing, the synthetic constructor receives mask bit 0 set and builds the
      // default empty ArrayList.
      val localConstructor: Constructor<ScenarioResponse> = constructorRef ?:
          ScenarioResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  // Cached so later decodes reuse the constructor without another reflective
                  // lookup.
                  constructorRef = it }
      return localConstructor.newInstance(
          list,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ScenarioResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scenario_list")
    // Writes the list through the same element adapter, so each entry uses ScenarioList's key
    // names.
    nullableListOfScenarioListAdapter.toJson(writer, value_.list)
    writer.endObject()
  }
}
