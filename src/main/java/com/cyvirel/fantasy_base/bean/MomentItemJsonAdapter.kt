/*
 * Converts MomentItem to and from JSON objects for Moshi, mapping the snake_case keys in options
 * to constructor parameters. fromJson records in a bit mask which keys appeared. When all eight
 * are present it calls the constructor directly; otherwise it passes the mask to Kotlin's defaults
 * constructor so that missing fields take their declared defaults. toJson writes all eight keys
 * for every value.
 */
package com.cyvirel.fantasy_base.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MomentItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MomentItem>() {
  /**
   * The order of these names fixes the indexes that selectName returns in fromJson, so it must
   * stay in step with the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card_id", "img_url", "role_id",
      "type", "role_name", "num", "chat_rec", "style")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "cardId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imgUrl")

  private val listOfChatRecAdapter: JsonAdapter<List<ChatRec>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChatRec::class.java), emptySet(),
      "chatRec")

  @Volatile
  private var constructorRef: Constructor<MomentItem>? = null

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter").append('(').append("MomentItem").append(')')
  }

  public override fun fromJson(reader: JsonReader): MomentItem? {
    var cardId: Int = 0
    var imgUrl: String? = null
    var roleId: Int = 0
    var type: Int = 0
    var name: String? = null
    var cardNum: Int = 0
    var chatRec: List<ChatRec>? = null
    var style: String? = null
    // All bits start set. Each key read clears its own bit, from card_id at bit 0 to style at bit
    // 7, and a bit still set tells the defaults constructor to use that parameter's default.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the JSON do
          // not make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected even though the property has a default; only an
          // absent key gets the default.
          cardId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId",
              "card_id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          imgUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgUrl",
              "img_url", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          roleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleId",
              "role_id", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
              "role_name", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          cardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardNum",
              "num", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          chatRec = listOfChatRecAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("chatRec", "chat_rec", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          style = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style",
              "style", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // Example: if every key except style appears, bit 7 stays set and mask0 is 0xffffff80, so the
    // reflective path runs and style gets its declared default.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MomentItem(
          cardId = cardId,
          imgUrl = imgUrl!!,
          roleId = roleId,
          type = type,
          name = name!!,
          cardNum = cardNum,
          chatRec = chatRec!!,
          style = style!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MomentItem> = this.constructorRef ?:
          MomentItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, List::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // For missing keys the primitive locals still hold 0 and the reference locals hold null. The
      // defaults constructor ignores the argument for each set bit in mask0, and the trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(
          cardId,
          imgUrl,
          roleId,
          type,
          name,
          cardNum,
          chatRec,
          style,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MomentItem?): Unit {
    // A null value is refused rather than written as JSON null; wrapping the adapter with nullSafe
    // covers that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card_id")
    intAdapter.toJson(writer, value_.cardId)
    writer.name("img_url")
    stringAdapter.toJson(writer, value_.imgUrl)
    writer.name("role_id")
    intAdapter.toJson(writer, value_.roleId)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("role_name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("num")
    intAdapter.toJson(writer, value_.cardNum)
    writer.name("chat_rec")
    listOfChatRecAdapter.toJson(writer, value_.chatRec)
    writer.name("style")
    stringAdapter.toJson(writer, value_.style)
    writer.endObject()
  }
}
