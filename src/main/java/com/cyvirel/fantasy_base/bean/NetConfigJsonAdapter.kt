/*
 * Converts NetConfig to and from JSON with Moshi, mapping the snake_case keys in the options table
 * to the Kotlin properties. fromJson collects values in local slots plus a bit mask that records
 * which keys appeared. When all seven keys appeared, it calls the normal constructor. Otherwise it
 * calls a reflected constructor that receives the mask and fills absent properties from the
 * defaults declared in NetConfig; that constructor is looked up once and cached in constructorRef.
 * toJson writes all seven keys on every call.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class NetConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetConfig>() {
  /**
   * Index order here must match both the when branches in fromJson and the mask bits: the key at
   * index i clears bit 1 shl i.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auto_translate",
      "contact_us_url", "guid_detail", "result", "app_notice", "moment_cost",
      "download_chat_cost")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "autoTranslate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contactUsUrl")

  /**
   * guidDetail is the only property allowed to be null, so its branch in fromJson does not throw
   * on a JSON null.
   */
  private val nullableGuidDetailAdapter: JsonAdapter<GuidDetail?> =
      moshi.adapter(GuidDetail::class.java, emptySet(), "guidDetail")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "adult")

  @Volatile
  private var constructorRef: Constructor<NetConfig>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("NetConfig").append(')') }

  override fun fromJson(reader: JsonReader): NetConfig {
    var autoTranslate: Int? = 0 
    var contactUsUrl: String? = null
    var guidDetail: GuidDetail? = null
    var adult: Boolean? = false 
    var appNotice: String? = null
    var momentCost: Int? = 0
    var downLoadChatCost : Int? = 0
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          autoTranslate = intAdapter.fromJson(reader)
          if (autoTranslate == null) {
            throw unexpectedNull("autoTranslate", "auto_translate", reader)
          }
          // Clears bit 0; for example, after auto_translate alone the mask becomes -2
          // (0xFFFFFFFE).
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          contactUsUrl = stringAdapter.fromJson(reader)
          if (contactUsUrl == null) {
            throw unexpectedNull("contactUsUrl", "contact_us_url", reader)
          }
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // Unlike the other keys, a JSON null is accepted here and still marks the key as
          // present.
          guidDetail = nullableGuidDetailAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          adult = booleanAdapter.fromJson(reader)
          if (adult == null) {
            throw unexpectedNull("adult", "result", reader)
          }
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          appNotice = stringAdapter.fromJson(reader)
          if (appNotice == null) {
            throw unexpectedNull("appNotice", "app_notice", reader)
          }
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          momentCost = intAdapter.fromJson(reader)
          if (momentCost == null) {
            throw unexpectedNull("momentCost", "moment_cost", reader)
          }
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          downLoadChatCost = intAdapter.fromJson(reader)
          if (downLoadChatCost == null) {
            throw unexpectedNull("downLoadChatCost", "download_chat_cost", reader)
          }
          mask0 = mask0 and 0x00000040.inv()
        }
      }
    }
    reader.endObject()
    // All properties were present, so no defaults are needed
    if (mask0 == 0xffffff80.toInt()) {
      // 0xffffff80 is -1 with the low seven bits cleared, one bit per key. The !! calls cannot
      // fail here because every present non-null key already threw on a JSON null.
      return NetConfig(
          autoTranslate = autoTranslate!!,
          contactUsUrl = contactUsUrl!!,
          guidDetail = guidDetail,
          adult = adult!!,
          appNotice = appNotice!!,
          momentCost = momentCost!!,
            downLoadChatCost = downLoadChatCost!!
      )
    }
    // Otherwise use the synthetic defaults constructor with the presence mask
    val localConstructor: Constructor<NetConfig> = this.constructorRef ?:
        NetConfig::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, GuidDetail::class.java, Boolean::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType,Int::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Worked case: JSON with only auto_translate and result gives mask 0xFFFFFFF6. The bits for
    // the other five keys stay set, so those properties get their declared defaults, such as
    // momentCost 60, instead of the 0 held in the local slot; the trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(autoTranslate, contactUsUrl, guidDetail, adult, appNotice,
        momentCost,downLoadChatCost, mask0, null)
  }

  /**
   * Emits all seven keys in options order, using the JSON names rather than the property names;
   * for example, adult is written under the key result.
   */
  override fun toJson(writer: JsonWriter, value_: NetConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auto_translate")
    intAdapter.toJson(writer, value_.autoTranslate)
    writer.name("contact_us_url")
    stringAdapter.toJson(writer, value_.contactUsUrl)
    writer.name("guid_detail")
    nullableGuidDetailAdapter.toJson(writer, value_.guidDetail)
    writer.name("result")
    booleanAdapter.toJson(writer, value_.adult)
    writer.name("app_notice")
    stringAdapter.toJson(writer, value_.appNotice)
    writer.name("moment_cost")
    intAdapter.toJson(writer, value_.momentCost)
    writer.name("download_chat_cost")
    intAdapter.toJson(writer, value_.downLoadChatCost)
    writer.endObject()
  }
}
