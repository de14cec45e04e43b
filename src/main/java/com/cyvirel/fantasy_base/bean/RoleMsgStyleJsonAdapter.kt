/*
 * Converts RoleMsgStyle to and from a JSON object with nine fixed keys using Moshi. Reading walks
 * the object once, parses each known key through a shared Int or Boolean adapter and clears one
 * bit of a mask for each key found. When every key was present the constructor is called directly.
 * Otherwise a reflective constructor that takes the mask is looked up once, cached, and left to
 * supply defaults for the missing keys. Writing always emits all nine keys in the same order.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class RoleMsgStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RoleMsgStyle>() {
  /**
   * selectName returns the position of a name in this list, so the numbered branches in fromJson
   * must follow this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fontSize", "dialogueItalic",
      "descItalic", "dialogueColor", "descColor", "otherItalic", "otherColor", "backgroundColor",
      "backgroundColorAlpha")

  /**
   * One adapter serves all six Int fields, not just fontSize.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "fontSize")

  /**
   * One adapter serves all three Boolean fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "dialogueItalic")

  /**
   * Lazily cached reflective constructor. Concurrent first calls may each look it up, and
   * whichever result is written last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<RoleMsgStyle>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RoleMsgStyle)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): RoleMsgStyle {
    // A field whose key is absent keeps this initial value, which is passed to the reflective
    // constructor, and its set mask bit makes that constructor use its own default instead.
    var fontSize: Int? = 0
    var dialogueItalic: Boolean? = false
    var descItalic: Boolean? = false
    var dialogueColor: Int? = 0
    var descColor: Int? = 0
    var otherItalic: Boolean? = false
    var otherColor: Int? = 0
    var backgroundColor: Int? = 0
    var backgroundColorAlpha: Int? = 0
    // Each of the low nine bits stands for one field and starts set, and a bit is cleared when its
    // key is read. For example, JSON holding only fontSize and descColor leaves mask0 = -1 and not
    // 0x01 and not 0x10 = 0xFFFFFFEE.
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
          // A JSON null for any field throws an exception that names the field, and a repeated key
          // overwrites the earlier value.
          fontSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fontSize",
              "fontSize", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          dialogueItalic = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "dialogueItalic", "dialogueItalic", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          descItalic = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descItalic",
              "descItalic", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          dialogueColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dialogueColor",
              "dialogueColor", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          descColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descColor",
              "descColor", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          otherItalic = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otherItalic",
              "otherItalic", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          otherColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otherColor",
              "otherColor", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          backgroundColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "backgroundColor", "backgroundColor", reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          backgroundColorAlpha = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "backgroundColorAlpha", "backgroundColorAlpha", reader)
          mask0 = mask0 and 0x00000100.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 has only its low nine bits clear, so this holds only when all nine keys were
    // read.
    if (mask0 == 0xfffffe00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RoleMsgStyle(
          fontSize = fontSize!!,
          dialogueItalic = dialogueItalic!!,
          descItalic = descItalic!!,
          dialogueColor = dialogueColor!!,
          descColor = descColor!!,
          otherItalic = otherItalic!!,
          otherColor = otherColor!!,
          backgroundColor = backgroundColor!!,
          backgroundColorAlpha = backgroundColorAlpha!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<RoleMsgStyle> = this.constructorRef ?:
          RoleMsgStyle::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // The field values follow the declared parameter order. mask0 then tells the synthetic
      // constructor which parameters take their defaults, and the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          fontSize,
          dialogueItalic,
          descItalic,
          dialogueColor,
          descColor,
          otherItalic,
          otherColor,
          backgroundColor,
          backgroundColorAlpha,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RoleMsgStyle?) {
    // Null is refused here, so writing JSON null needs a nullable wrapper around this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every field is written, even one equal to its default, so reading this output back always
    // takes the direct constructor path.
    writer.name("fontSize")
    intAdapter.toJson(writer, value_.fontSize)
    writer.name("dialogueItalic")
    booleanAdapter.toJson(writer, value_.dialogueItalic)
    writer.name("descItalic")
    booleanAdapter.toJson(writer, value_.descItalic)
    writer.name("dialogueColor")
    intAdapter.toJson(writer, value_.dialogueColor)
    writer.name("descColor")
    intAdapter.toJson(writer, value_.descColor)
    writer.name("otherItalic")
    booleanAdapter.toJson(writer, value_.otherItalic)
    writer.name("otherColor")
    intAdapter.toJson(writer, value_.otherColor)
    writer.name("backgroundColor")
    intAdapter.toJson(writer, value_.backgroundColor)
    writer.name("backgroundColorAlpha")
    intAdapter.toJson(writer, value_.backgroundColorAlpha)
    writer.endObject()
  }
}
