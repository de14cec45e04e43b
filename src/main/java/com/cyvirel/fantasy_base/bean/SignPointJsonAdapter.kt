/*
 * Converts between JSON objects with the keys "point" and "surplus" and SignPoint values, reading
 * "surplus" into balance. fromJson reads the object once and records in a bitmask which keys
 * appeared. If both appeared it calls the plain constructor; otherwise it calls a reflectively
 * found constructor, cached after first use, that fills in the declared defaults. toJson writes
 * both keys, and one Int adapter serves both fields.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignPointJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignPoint>() {
  private val options: JsonReader.Options = JsonReader.Options.of("point", "surplus")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "point")

  @Volatile
  private var constructorRef: Constructor<SignPoint>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(${"SignPoint"})"

  public override fun fromJson(reader: JsonReader): SignPoint {
    var point: Int? = 0
    var balance: Int? = 0
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here rather than falling back to the default of 0.
          point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "point",
              reader)
          // Clearing bit 0 marks "point" as read. With only "point" in the JSON, the mask ends as
          // 0xfffffffe, which differs from 0xfffffffc, so the defaults path runs.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          balance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
              "surplus", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when both bits are cleared have both locals been assigned, so the !! cannot fail.
    if (mask0 == 0xfffffffc.toInt()) {
      return SignPoint(
          point = point!!,
          balance = balance!!
      )
    } else {
      // Missing properties take their default values through the synthetic constructor
      val localConstructor: Constructor<SignPoint> = this.constructorRef
          ?: SignPoint::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells this constructor which arguments to replace with their declared defaults;
      // the final null fills its marker parameter.
      return localConstructor.newInstance(
          point,
          balance,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SignPoint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("point")
    intAdapter.toJson(writer, value_.point)
    writer.name("surplus")
    intAdapter.toJson(writer, value_.balance)
    writer.endObject()
  }
}
