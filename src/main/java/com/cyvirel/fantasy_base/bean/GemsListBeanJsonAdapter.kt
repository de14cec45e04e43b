/*
 * Converts GemsListBean to and from JSON without reflection on its properties. fromJson reads the
 * keys in any order into local variables and skips unknown keys. It records which of the seven
 * keys appeared by clearing bits in an int mask. If all seven keys appeared, it calls the normal
 * constructor. Otherwise it passes the mask to the Kotlin default-argument constructor, which it
 * finds by reflection once and caches. toJson always writes all seven keys in a fixed order.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GemsListBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GemsListBean>() {
  /**
   * The order here sets the index selectName returns: c_time is 0 and user_id is 6. A name not in
   * this list returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("c_time", "id", "msg", "num",
      "surplus", "type", "user_id")

  /**
   * One adapter is reused for both string properties, cTime and msg.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cTime")

  /**
   * The five Int properties share this primitive-int adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<GemsListBean>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("GemsListBean").append(')') }

  /**
   * A JSON null for any key throws, even though every property has a default; a missing key is
   * what lets the default apply.
   */
  override fun fromJson(reader: JsonReader): GemsListBean {
    var cTime: String? = null
    var id: Int? = 0
    var msg: String? = null
    var num: Int? = 0
    var surplus: Int? = 0
    var type: Int? = 0
    var userId: Int? = 0

    mask0@ while (true) {
      reader.beginObject()
      // All bits start set, and bit n means "property n was not read". Each present key clears its
      // own bit.
      var mask0 = -1
      while (true) {
        if (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              cTime = stringAdapter.fromJson(reader)
              if (cTime == null) {
                throw Util.unexpectedNull("cTime", "c_time", reader)
              }
              // Clears bit 0 (cTime). Each later case clears the next bit, up to bit 6 for userId.
              mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
              id = intAdapter.fromJson(reader)
              if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
              }
              mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
              msg = stringAdapter.fromJson(reader)
              if (msg == null) {
                throw Util.unexpectedNull("msg", "msg", reader)
              }
              mask0 = mask0 and 0xfffffffb.toInt()
            }
            3 -> {
              num = intAdapter.fromJson(reader)
              if (num == null) {
                throw Util.unexpectedNull("num", "num", reader)
              }
              mask0 = mask0 and 0xfffffff7.toInt()
            }
            4 -> {
              surplus = intAdapter.fromJson(reader)
              if (surplus == null) {
                throw Util.unexpectedNull("surplus", "surplus", reader)
              }
              mask0 = mask0 and 0xffffffef.toInt()
            }
            5 -> {
              type = intAdapter.fromJson(reader)
              if (type == null) {
                throw Util.unexpectedNull("type", "type", reader)
              }
              mask0 = mask0 and 0xffffffdf.toInt()
            }
            6 -> {
              userId = intAdapter.fromJson(reader)
              if (userId == null) {
                throw Util.unexpectedNull("userId", "user_id", reader)
              }
              mask0 = mask0 and 0xffffffbf.toInt()
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // The value must be skipped too, or the reader would try to treat it as the next
              // name.
              reader.skipValue()
            }
          }
        } else {
          // Consumes the closing brace so the reader is positioned after this object for any
          // enclosing parser.
          reader.endObject()
          break
        }
      }
      // 0xffffff80 has only the low seven bits clear, which means every key was read. If only id
      // was missing, bit 1 stays set, the value is 0xffffff82, and the synthetic path runs.
      return if (mask0 == 0xffffff80.toInt()) {
        // All parameters present - call regular constructor
        GemsListBean(
            cTime = cTime as String,
            id = id!!,
            msg = msg as String,
            num = num!!,
            surplus = surplus!!,
            type = type!!,
            userId = userId!!
        )
      } else {
        // Some parameters are absent - call synthetic constructor, using DefaultConstructorMarker
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
        GemsListBean::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Set mask bits tell the constructor to use the Kotlin default for those positions; the
        // trailing null fills the DefaultConstructorMarker slot.
        localConstructor.newInstance(cTime, id, msg, num, surplus, type, userId, mask0,
            null)
      }
    }
  }

  /**
   * Null values are rejected instead of written as JSON null; callers needing nulls must wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: GemsListBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("c_time")
    stringAdapter.toJson(writer, value.cTime)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("msg")
    stringAdapter.toJson(writer, value.msg)
    writer.name("num")
    intAdapter.toJson(writer, value.num)
    writer.name("surplus")
    intAdapter.toJson(writer, value.surplus)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("user_id")
    intAdapter.toJson(writer, value.userId)
    writer.endObject()
  }
}
