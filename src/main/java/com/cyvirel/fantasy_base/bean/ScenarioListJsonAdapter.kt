/*
 * Converts ScenarioList to and from JSON using Moshi's streaming reader and writer. fromJson
 * matches each key against options by index, decodes it with one of three shared adapters and
 * clears that field's bit in mask0. Once the object ends, the mask decides between the primary
 * constructor and the cached default-arguments constructor. toJson writes the eight keys in a
 * fixed order.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** JsonAdapter for [ScenarioList] */
class ScenarioListJsonAdapter(moshi: Moshi) : JsonAdapter<ScenarioList>() {
  /** Mapping of JSON reader keys used by [ScenarioList]. */
  private val options: JsonReader.Options =
      JsonReader.Options.of("first_message", "id", "is_unlock", "point", "role_id",
        "scenario", "sort", "type")

  /**
   * Shared by firstMessage, roleId and scenario.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "firstMessage")

  /**
   * Shared by id, point, sort and type; a JSON null yields null rather than the property's
   * default.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isUnLock")

  // Lazily looked-up default-arguments constructor, cached after first use.
  @Volatile
  private var constructorRef: Constructor<ScenarioList>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ScenarioList)"

  override fun fromJson(reader: JsonReader): ScenarioList {
    var isUnLock: Boolean? = false
    reader.beginObject()
    var firstMessage: String? = null
    var id: Int? = null
    var point: Int? = null
    var roleId: String? = null
    var scenario: String? = null
    var sort: Int? = null
    var type: Int? = null
    // Each bit of mask0, from bit 0 upward, stands for one property in declaration order; a bit
    // starts at 1 and is cleared once its key is read, even when the value is null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          firstMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // isUnLock is non-null, so an explicit JSON null fails with a JsonDataException naming
          // both the property and the key, instead of falling back to false.
          isUnLock = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isUnLock", "is_unlock", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          point = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          roleId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          scenario = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          sort = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          type = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // The plain constructor is used only when all eight low bits are cleared, meaning every key
    // appeared; for example, a body with just id and scenario leaves mask0 at 0xffffffdd and takes
    // the branch below.
    if (mask0 == 0xffffff00.toInt()) {
      return ScenarioList(
          firstMessage = firstMessage,
          id = id,
          isUnLock = isUnLock as Boolean,
          point = point,
          roleId = roleId,
          scenario = scenario,
          sort = sort,
          type = type
      )
    } else {
      // Kotlin's synthetic constructor takes the normal parameters plus an Int mask and a marker;
      // a set mask bit makes that parameter use its declared default, so missing keys get "", 0 or
      // false.
      val localConstructor: Constructor<ScenarioList> = constructorRef ?:
          ScenarioList::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Boolean::class.java, Int::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Stored after the first reflective lookup so that later decodes skip
              // getDeclaredConstructor.
              constructorRef = it }
      return localConstructor.newInstance(
          firstMessage,
          id,
          isUnLock,
          point,
          roleId,
          scenario,
          sort,
          type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ScenarioList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_message")
    nullableStringAdapter.toJson(writer, value_.firstMessage)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("is_unlock")
    booleanAdapter.toJson(writer, value_.isUnLock)
    writer.name("point")
    nullableIntAdapter.toJson(writer, value_.point)
    writer.name("role_id")
    nullableStringAdapter.toJson(writer, value_.roleId)
    writer.name("scenario")
    nullableStringAdapter.toJson(writer, value_.scenario)
    writer.name("sort")
    nullableIntAdapter.toJson(writer, value_.sort)
    writer.name("type")
    nullableIntAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
