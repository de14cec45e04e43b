/*
 * Converts AICharacterRequest to and from JSON for Moshi. fromJson walks the object's keys and
 * reads each known value through a shared String or Int adapter, recording the keys it saw in a
 * bit mask. When every key was present it calls the primary constructor. Otherwise it calls the
 * Kotlin defaults constructor, which is found by reflection once and then cached, so absent fields
 * take their declared defaults. toJson always writes all seven keys in a fixed order.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AICharacterRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AICharacterRequest>() {
  /**
   * The key order here fixes the indices that selectName returns, so each when branch below must
   * match its position in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "gender", "personality",
      "scenario", "first_msg", "example_chat", "description")

  /**
   * One String adapter is reused for all six text properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "gender")

  @Volatile
  private var constructorRef: Constructor<AICharacterRequest>? = null

    public override fun fromJson(reader: JsonReader): AICharacterRequest {
        var name: String? = null
        var gender: Int? = 0
        var personality: String? = null
        var scenario: String? = null
        var firstMsg: String? = null
        var exampleChat: String? = null
        var description: String? = null
        // Each cleared bit marks a property that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
          // An explicit JSON null for any key throws rather than falling back to the default. A
          // repeated key overwrites the earlier value and clears the same bit again.
          when (reader.selectName(options)) {
            0 -> {
              name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                  reader)
              mask0 = mask0 and (1 shl 0).inv()
            }
            1 -> {
              gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
                  "gender", reader)
              mask0 = mask0 and (1 shl 1).inv()
            }
            2 -> {
              personality = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personality", "personality", reader)
              mask0 = mask0 and (1 shl 2).inv()
            }
            3 -> {
              scenario = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenario",
                  "scenario", reader)
              mask0 = mask0 and (1 shl 3).inv()
            }
            4 -> {
              firstMsg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstMsg",
                  "first_msg", reader)
              mask0 = mask0 and (1 shl 4).inv()
            }
            5 -> {
              exampleChat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exampleChat", "example_chat", reader)
              mask0 = mask0 and (1 shl 5).inv()
            }
            6 -> {
              description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
              mask0 = mask0 and (1 shl 6).inv()
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // skipName and skipValue together drop both the unknown key and its whole value,
              // whether nested or not.
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // Seven properties use bits 0 to 6, so the mask equals 0xffffff80 only when all of them
        // were read. If gender was missing, bit 1 stays set and the mask is 0xffffff82, which
        // takes the defaults path.
        if (mask0 == 0xffffff80.toInt()) {
          // All properties were present, call the constructor directly
          return AICharacterRequest(
              name = name as String,
              gender = gender as Int,
              personality = personality as String,
              scenario = scenario as String,
              firstMsg = firstMsg as String,
              exampleChat = exampleChat as String,
              description = description as String
          )
        } else {
          // Use the synthetic defaults constructor so missing properties get their default values
          val localConstructor: Constructor<AICharacterRequest> = this.constructorRef
              ?: AICharacterRequest::class.java.getDeclaredConstructor(String::class.java,
                  Int::class.javaPrimitiveType, String::class.java, String::class.java,
                  String::class.java, String::class.java, String::class.java,
                  Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
          // The synthetic constructor receives mask0 and substitutes the default for every slot
          // whose bit is still set, so the null placeholders in those slots are never used.
          return localConstructor.newInstance(
              name,
              gender,
              personality,
              scenario,
              firstMsg,
              exampleChat,
              description,
              mask0,
              /* DefaultConstructorMarker */ null
          )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: AICharacterRequest?) {
        // A null value is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)
        writer.name("personality")
        stringAdapter.toJson(writer, value_.personality)
        writer.name("scenario")
        stringAdapter.toJson(writer, value_.scenario)
        writer.name("first_msg")
        stringAdapter.toJson(writer, value_.firstMsg)
        writer.name("example_chat")
        stringAdapter.toJson(writer, value_.exampleChat)
        writer.name("description")
      stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("AICharacterRequest")
        append(')')
    }
}
