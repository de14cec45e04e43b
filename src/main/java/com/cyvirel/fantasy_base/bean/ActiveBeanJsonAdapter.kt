/*
 * Reads and writes ActiveBean JSON for Moshi. fromJson matches the four keys by index, decodes
 * each through a list, Int or String adapter, and clears one mask bit per key read. When all keys
 * are present it goes straight to the primary constructor. If any key is missing it routes through
 * the cached reflective defaults constructor, so that field keeps its declared default. toJson
 * emits all four keys every time.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActiveBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActiveBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("act_list", "countdown",
      "first_time", "first_timestamp")

  /**
   * Built from a parameterized List<SubActive> type, so each element is decoded by whatever
   * adapter Moshi has for SubActive.
   */
  private val listOfSubActiveAdapter: JsonAdapter<List<SubActive>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SubActive::class.java),
      emptySet(), "actList")

  /**
   * Shared by countdown and firstTimestamp.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "countdown")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstTime")

  /**
   * Holds the defaults constructor after its first lookup, so later partial objects skip
   * reflection.
   */
  @Volatile
  private var constructorRef: Constructor<ActiveBean>? = null

    public override fun fromJson(reader: JsonReader): ActiveBean {
        var actList: List<SubActive>? = null
        var countdown: Int? = 0
        var firstTime: String? = null
        var firstTimestamp: Int? = 0
        // Each cleared bit marks a property that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              // A null act_list in the JSON throws instead of becoming an empty list.
              actList = listOfSubActiveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actList", "act_list", reader)
              mask0 = mask0 and (1 shl 0).inv()
            }
            1 -> {
              countdown = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countdown", "countdown", reader)
              mask0 = mask0 and (1 shl 1).inv()
            }
            2 -> {
              firstTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstTime", "first_time", reader)
              mask0 = mask0 and (1 shl 2).inv()
            }
            3 -> {
              firstTimestamp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstTimestamp", "first_timestamp", reader)
              mask0 = mask0 and (1 shl 3).inv()
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // Four properties use bits 0 to 3, giving 0xfffffff0 when all were read. With only
        // act_list and countdown present, bits 2 and 3 remain set and the mask is 0xfffffffc.
        if (mask0 == 0xfffffff0.toInt()) {
          // All properties were present, call the constructor directly
          return ActiveBean(
              actList = actList as List<SubActive>,
              countdown = countdown as Int,
              firstTime = firstTime as String,
              firstTimestamp = firstTimestamp as Int
          )
        } else {
          // Use the synthetic defaults constructor so missing properties get their default values
          val localConstructor: Constructor<ActiveBean> = this.constructorRef
              ?: ActiveBean::class.java.getDeclaredConstructor(List::class.java,
                  Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                  Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
          // The reflective signature must mirror the data class, with four property types, an int
          // mask and the marker, or getDeclaredConstructor fails. mask0 tells the constructor
          // which slots to fill with defaults.
          return localConstructor.newInstance(
              actList,
              countdown,
              firstTime,
              firstTimestamp,
              mask0,
              /* DefaultConstructorMarker */ null
          )
        }
    }

    /**
     * Throws on a null value; wrap the adapter with nullSafe to write JSON null instead.
     */
    public override fun toJson(writer: JsonWriter, value_: ActiveBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("act_list")
        listOfSubActiveAdapter.toJson(writer, value_.actList)
        writer.name("countdown")
        intAdapter.toJson(writer, value_.countdown)
        writer.name("first_time")
        stringAdapter.toJson(writer, value_.firstTime)
        writer.name("first_timestamp")
        intAdapter.toJson(writer, value_.firstTimestamp)
        writer.endObject()
    }

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("ActiveBean")
        append(')')
    }
}
